/*
 * Serializable slider choice with index, key, label and a public selection flag.
 */
package com.obletix.conversation.prompt.select

import kotlinx.serialization.Serializable

@Serializable
data class SliderOption(
    val index: Int,
    val key: String,
    val label: String,
    val isSelected: Boolean
)
