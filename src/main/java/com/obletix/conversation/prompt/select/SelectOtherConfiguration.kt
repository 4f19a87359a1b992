/*
 * Serializable availability flag paired with a label that may be null.
 */
package com.obletix.conversation.prompt.select

import kotlinx.serialization.Serializable

@Serializable
data class SelectOtherConfiguration(
    val isAvailable: Boolean,
    val label: String?
)
