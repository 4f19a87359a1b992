/*
 * A serializable id and label pair; both fields must be present when decoding.
 */
package com.obletix.survey

import kotlinx.serialization.Serializable

@Serializable
data class ResponseOption(
    val id: String,
    val label: String
)
