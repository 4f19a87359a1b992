/*
 * Immutable poll option; a change in selection produces a copy.
 */
package com.obletix.feature.feed.view.feed.poll.answer.data

internal data class PollAnswer(
  val id: String,
  val label: String,
  val isSelected: Boolean
)
