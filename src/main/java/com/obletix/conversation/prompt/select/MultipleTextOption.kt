/*
 * Serializable text choice holding its index, key, label, and selected and exclusive flags.
 */
package com.obletix.conversation.prompt.select

import kotlinx.serialization.Serializable

@Serializable
data class MultipleTextOption(
    val index: Int,
    val key: String,
    val label: String,
    val isSelected: Boolean,
    val isExclusive: Boolean
)
