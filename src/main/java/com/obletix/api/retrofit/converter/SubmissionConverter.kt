/*
 * Turns a submission REST model into a Submission: a missing id becomes Long.MIN_VALUE, a missing
 * status is converted as an empty string, and a missing reject reason becomes an empty message.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.SubmissionRestModel
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionStatus

internal class SubmissionConverter: Converter<SubmissionRestModel, Submission> {

    private val status: Converter<String, SubmissionStatus> = SubmissionStatusConverter()

    override fun convert(value: SubmissionRestModel) = Submission(
        id = value.id ?: Long.MIN_VALUE,
        status = status.convert(value.status ?: ""),
        message = value.reject_reason ?: ""
    )
}
