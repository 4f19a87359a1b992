/*
 * Poll submission with optional coordinates as strings and an answer.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PollSubmissionRestModel(
    val lat: String? = null,
    val lng: String? = null,
    val answer: SubmissionAnswerRestModel? = null
)
