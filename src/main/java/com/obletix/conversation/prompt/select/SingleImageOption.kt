/*
 * Serializable image choice: index, URL and a private selection flag.
 */
package com.obletix.conversation.prompt.select

import kotlinx.serialization.Serializable

@Serializable
data class SingleImageOption(
    val index: Int,
    val url: String,
    private val isSelected: Boolean
)
