/*
 * Serializable image choice holding its index, URL, and selected and exclusive flags.
 */
package com.obletix.conversation.prompt.select

import kotlinx.serialization.Serializable

@Serializable
data class MultipleImageOption(
    val index: Int,
    val url: String,
    val isSelected: Boolean,
    val isExclusive: Boolean
)
