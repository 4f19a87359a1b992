/*
 * Holds one submission from JSON; every property is nullable and defaults to null.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubmissionRestModel(
    val id: Long? = null,
    val status: String? = null,
    val date: String? = null,
    val reject_reason: String? = null,
    val location: SurveyLocationRestModel? = null
)
