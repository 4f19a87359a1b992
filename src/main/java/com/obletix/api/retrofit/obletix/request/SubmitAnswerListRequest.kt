/*
 * Wraps a list of SubmissionAnswerRestModel so that it serializes as {"answers": [...]}.
 */
package com.obletix.api.retrofit.obletix.request

import com.squareup.moshi.JsonClass
import com.obletix.api.retrofit.obletix.model.SubmissionAnswerRestModel

@JsonClass(generateAdapter = true)
class SubmitAnswerListRequest(val answers: List<SubmissionAnswerRestModel>)
