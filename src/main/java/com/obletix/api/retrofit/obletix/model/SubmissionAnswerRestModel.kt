/*
 * Holds one submission answer as nullable properties that default to null, and the annotation asks
 * Moshi's code generator to produce its JSON adapter.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmissionAnswerRestModel (
    val submission: Long? = null,
    val question_id: Long? = null,
    val answered_at_local: String? = null,
    val response_content_type: String? = null,
    val response_text: String? = null,
    val response_video: String? = null,
    val response_image: String? = null,
    val response_multiple: List<String>? = null
)
