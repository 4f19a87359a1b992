/*
 * Serializable text choice holding index, key, label and a private selection flag.
 */
package com.obletix.conversation.prompt.select

import kotlinx.serialization.Serializable

@Serializable
data class SingleTextOption(
    val index: Int,
    val key: String,
    val label: String,
    private val isSelected: Boolean
)
