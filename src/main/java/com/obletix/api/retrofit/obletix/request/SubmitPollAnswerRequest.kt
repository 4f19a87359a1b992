/*
 * Wraps one PollSubmissionRestModel so that it serializes as {"submission": {...}}.
 */
package com.obletix.api.retrofit.obletix.request

import com.squareup.moshi.JsonClass
import com.obletix.api.retrofit.obletix.model.PollSubmissionRestModel

@JsonClass(generateAdapter = true)
class SubmitPollAnswerRequest(val submission: PollSubmissionRestModel)
