/*
 * Submits a user's answer to a poll, along with the location it was given from, and returns the
 * submission the server records. setPollAnswer builds the request body from the question id, the
 * answer text and the coordinates, runs the call through ResponseParser.toEither, and converts the
 * data of a successful response with SubmissionConverter.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.PollApi
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.MediaImageConverter
import com.obletix.api.retrofit.converter.SubmissionConverter
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.model.PollSubmissionRestModel
import com.obletix.api.retrofit.obletix.model.SubmissionAnswerRestModel
import com.obletix.api.retrofit.obletix.model.SubmissionRestModel
import com.obletix.api.retrofit.obletix.request.SubmitPollAnswerRequest
import com.obletix.location.Location
import com.obletix.poll.Poll
import com.obletix.submission.Submission

internal class RetrofitPollApi(
    private val api: ObletixApi,
    private val parser: ResponseParser
) : PollApi {

    init {
        MediaImageConverter()
    }

    /**
     * Maps the server's SubmissionRestModel to the domain Submission; it is used only for
     * successful responses.
     */
    private val submission: Converter<SubmissionRestModel, Submission> = SubmissionConverter()

    override suspend fun setPollAnswer(
        poll: Poll,
        location: Location,
        answer: String
    ): Either<ApiError, Submission> {
        // Latitude and longitude become the lat and lng strings of the body through toPlainString.
        val (latitude, longitude) = location.coordinates
        val request = SubmitPollAnswerRequest(
            submission = PollSubmissionRestModel(
                lat = latitude.toPlainString(),
                lng = longitude.toPlainString(),
                answer = SubmissionAnswerRestModel(
                    question_id = poll.question.id,
                    response_text = answer
                )
            )
        )
        // The poll id is passed beside the body, which carries only the question id and answer
        // text; a Left from the parser is returned unchanged and nothing is converted.
        return parser.toEither {
            api.setPollSubmissionAnswer(
                id = poll.id,
                body = request
            )
        }.map { submission.convert(it.data) }
    }

}
