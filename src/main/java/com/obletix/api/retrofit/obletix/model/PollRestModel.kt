/*
 * Poll as exchanged with the API; every property is nullable and defaults to null, so any subset
 * of keys can be read.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollRestModel(
    val id: Long? = null,
    val created_at: String? = null,
    val high_priority: Boolean? = null,
    val name: String? = null,
    val summary: String? = null,
    val image_url: String? = null,
    val question: QuestionRestModel? = null,
    val submission: PollSubmissionRestModel? = null,
    val chart: MediaImageRestModel? = null
)
