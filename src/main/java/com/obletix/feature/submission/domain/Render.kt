/*
 * Describes a view of the submission feature: a progress flag, the rendered conversation and an
 * optional error.
 */
package com.obletix.feature.submission.domain

import com.obletix.feature.submission.domain.conversation.ConversationRender
import com.obletix.feature.submission.domain.error.ErrorState

data class Render(
  val isInProgress: Boolean,
  val conversation: ConversationRender,
  val error: ErrorState?,
)
