/*
 * Serves submissions over the Obletix REST API. Each method builds a request body where needed,
 * runs the call through the parser's toEither, and maps the data of a successful envelope through
 * the submission or answer converter. Errors from the parser pass through untouched, because map
 * only touches the success side. The status travels as a lowercase constant name, and answers go
 * out through toRestModel.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.SubmissionApi
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.SubmissionAnswerConverter
import com.obletix.api.retrofit.converter.SubmissionConverter
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.model.SubmissionAnswerRestModel
import com.obletix.api.retrofit.obletix.model.SubmissionRestModel
import com.obletix.api.retrofit.obletix.request.SubmissionCreateRequest
import com.obletix.api.retrofit.obletix.request.SubmissionUpdateRequest
import com.obletix.api.retrofit.obletix.request.SubmitAnswerListRequest
import com.obletix.location.Location
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SubmissionStatus
import org.threeten.bp.format.DateTimeFormatter

internal class RetrofitSubmissionApi(
    private val api: ObletixApi,
    private val parser: ResponseParser
) : SubmissionApi {

    /**
     * There is one converter for submissions and one for answers, and every call reuses them.
     */
    private val submission: Converter<SubmissionRestModel, Submission> = SubmissionConverter()
    private val answer: Converter<SubmissionAnswerRestModel, SubmissionAnswer> = SubmissionAnswerConverter()

    override suspend fun createSubmission(surveyId: Long, location: Location): Either<ApiError, Submission> {
        // Coordinates are destructured as latitude then longitude and sent as plain decimal
        // strings with no exponent form, so 1E-7 is sent as 0.0000001.
        val (latitude, longitude) = location.coordinates
        val body = SubmissionCreateRequest(
            SubmissionCreateRequest.SubmissionRequest(
                lat = latitude.toPlainString(),
                lng = longitude.toPlainString()
            )
        )
        return parser.toEither { api.createSubmission(surveyId, body) }.map { submission.convert(it.data) }
    }

    override suspend fun getSubmission(submissionId: Long): Either<ApiError, Submission> =
        parser.toEither { api.getSubmission(submissionId) }.map { submission.convert(it.data) }

    override suspend fun setSubmissionStatus(submissionId: Long, status: SubmissionStatus): Either<ApiError, Submission> {
        // NOT_APPROVED is sent as "not_approved", the same form that the REST
        // SubmissionStatusConverter reads back.
        val body = SubmissionUpdateRequest(SubmissionUpdateRequest.SubmissionRequest(status.name.lowercase()))
        return parser.toEither { api.updateSubmission(submissionId, body) }.map { submission.convert(it.data) }
    }

    override suspend fun setSubmissionAnswerList(
        submissionId: Long,
        answerList: List<SubmissionAnswer>
    ): Either<ApiError, List<SubmissionAnswer>> {
        // Answers are sent in list order, and the returned data is converted in its own order.
        val body = SubmitAnswerListRequest(answerList.map { it.toRestModel() })
        return parser.toEither { api.submitSubmissionAnswerList(submissionId, body) }
            .map { response -> response.data.map(answer::convert) }
    }

    /**
     * This is the read-only counterpart and converts every returned answer.
     */
    override suspend fun getSubmissionAnswerList(submissionId: Long): Either<ApiError, List<SubmissionAnswer>> =
        parser.toEither { api.getSubmissionAnswerList(submissionId) }
            .map { response -> response.data.map(answer::convert) }

    /**
     * When a url is set, it is sent in place of the local video or image value; the answer time
     * goes out as ISO-8601 with its offset.
     */
    private fun SubmissionAnswer.toRestModel() = SubmissionAnswerRestModel(
        submission = submission,
        question_id = question,
        answered_at_local = createdAt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        response_content_type = format,
        response_text = value,
        response_video = videoUrl ?: video,
        response_image = imageUrl ?: image,
        response_multiple = values
    )
}
