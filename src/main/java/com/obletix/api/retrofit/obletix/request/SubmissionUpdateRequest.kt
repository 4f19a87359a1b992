/*
 * Request body that sends a single status_event string nested under a submission object.
 */
package com.obletix.api.retrofit.obletix.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubmissionUpdateRequest(
    val submission: SubmissionRequest
) {
    @JsonClass(generateAdapter = true)
    class SubmissionRequest(
        val status_event: String
    )
}
