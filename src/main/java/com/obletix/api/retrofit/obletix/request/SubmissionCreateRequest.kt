/*
 * Request body that nests a latitude and longitude pair, both as strings, under a submission
 * object.
 */
package com.obletix.api.retrofit.obletix.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubmissionCreateRequest(
    val submission: SubmissionRequest
) {
    @JsonClass(generateAdapter = true)
    class SubmissionRequest(
        val lat: String,
        val lng: String
    )
}
