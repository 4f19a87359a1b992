/*
 * Serializable answer pairing a list of keyed options, possibly empty, with an optional free-text
 * string.
 */
package com.obletix.room.survey.conversation.answer

import com.obletix.data.KeyLabel
import kotlinx.serialization.Serializable

@Serializable
data class EncodedOptions(
    val options: List<KeyLabel<String>>,
    val other: String?
)
