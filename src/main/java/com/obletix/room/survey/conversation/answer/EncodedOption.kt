/*
 * Serializable answer pairing an optional keyed option with an optional free-text string.
 */
package com.obletix.room.survey.conversation.answer

import com.obletix.data.KeyLabel
import kotlinx.serialization.Serializable

@Serializable
data class EncodedOption(
    val value: KeyLabel<String>?,
    val other: String?
)
