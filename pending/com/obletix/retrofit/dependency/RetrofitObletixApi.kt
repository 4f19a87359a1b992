/*
 * Wraps a Retrofit-generated ObletixApi in suspend functions that return an Either of
 * RetrofitResponseError or a payload. Every call goes through parser.toEither. Most calls then map
 * the response to its data field, but deleteUserProfile and hideCard return the parser's result as
 * it is. Calls that take a Location split its coordinates into latitude and longitude before
 * calling the delegate. Two private helpers reshape data: one copies survey-level library-media
 * flags into question restrictions, and the other turns each Answer variant into a
 * SubmissionAnswerRestModel.
 */
package com.obletix.retrofit.dependency

import arrow.core.Either
import com.squareup.moshi.Moshi
import com.obletix.config.ApiConfig
import com.obletix.location.Location
import com.obletix.location.coordinates
import com.obletix.poll.Poll
import com.obletix.retrofit.converter.toFormattedString
import com.obletix.retrofit.obletix.ObletixApi
import com.obletix.retrofit.obletix.cognito.CognitoIdentityRestModel
import com.obletix.retrofit.obletix.notification.SetNotificationTokenRequest
import com.obletix.retrofit.obletix.poll.PollSubmissionAnswerRequestModel
import com.obletix.retrofit.obletix.poll.PollSubmissionRequestModel
import com.obletix.retrofit.obletix.poll.SubmitPollAnswerRequest
import com.obletix.retrofit.obletix.question.QuestionRestModel
import com.obletix.retrofit.obletix.submission.SubmissionAnswerRestModel
import com.obletix.retrofit.obletix.submission.SubmissionRestModel
import com.obletix.retrofit.obletix.submission.SubmissionUpdateRequest
import com.obletix.retrofit.obletix.submission.SubmitAnswerListRequest
import com.obletix.retrofit.obletix.survey.SurveyRestModel
import com.obletix.retrofit.obletix.user.UserCheckRestModel
import com.obletix.survey.answer.Answer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class RetrofitObletixApi(
    private val config: ApiConfig,
    private val client: OkHttpClient,
    private val parser: RetrofitResponseParser,
    private val moshi: Moshi
) {
    /**
     * Created lazily and used only when the delegate below is first built.
     */
    private val converter: MoshiConverterFactory by lazy { MoshiConverterFactory.create(moshi) }
    /**
     * Built once, on the first call of any public method, so config.apiUrl is read at that moment
     * and not at construction. A bad base URL therefore fails on the first request rather than
     * when this class is created.
     */
    private val delegate: ObletixApi by lazy {
        Retrofit.Builder()
            .client(client)
            .addConverterFactory(converter)
            .baseUrl(config.apiUrl)
            .build()
            .create(ObletixApi::class.java)
    }

    /**
     * The token is wrapped in a request body, and the Unit data of the response becomes the Right
     * value.
     */
    suspend fun setNotificationToken(token: String): Either<RetrofitResponseError, Unit> =
        parser.toEither { delegate.setNotificationToken(SetNotificationTokenRequest(token)) }.map { it.data }

    suspend fun getCognitoIdentity(): Either<RetrofitResponseError, CognitoIdentityRestModel?> =
        parser.toEither { delegate.getCognitoIdentity() }.map { it.data }

    /**
     * The coordinates are destructured into lat and lon and sent as query values. A response whose
     * data is absent gives Right(null), not an empty list.
     */
    suspend fun getFeed(location: Location): Either<RetrofitResponseError, List<CardRestModel>?> {
        val (lat, lon) = location.coordinates
        return parser.toEither { delegate.getCardList(lat, lon) }.map { it.data }
    }

    /**
     * Calls the same getSurvey endpoint as getSurvey below but returns only the survey's
     * questions, adjusted by the survey configuration. Missing questions become an empty list, so
     * a Right here is never null.
     */
    suspend fun getQuestions(
        id: Long,
        location: Location
    ): Either<RetrofitResponseError, List<QuestionRestModel>> {
        val (lat, lon) = location.coordinates
        return parser.toEither { delegate.getSurvey(id, lat, lon) }
            .map {
                val questions = it.data.questions.orEmpty()
                // Comparing with true turns a null configuration or a null flag into false. For
                // example, with configuration absent, every image question ends up with
                // allow_library_images = false.
                val allowImages = it.data.configuration?.allow_library_images == true
                val allowVideos = it.data.configuration?.allow_library_videos == true
                questions.withGalleryEnabled(allowImages, allowVideos)
            }
    }

    suspend fun getUserCheckStatus(): Either<RetrofitResponseError, UserCheckRestModel?> =
        parser.toEither { delegate.getUserCheckStatus() }.map { it.data }

    /**
     * There is no map to data here, so the parser's Either is the result as it is.
     */
    suspend fun deleteUserProfile():
            Either<RetrofitResponseError, Unit> = parser.toEither { delegate.deleteUserProfile() }

    suspend fun hideCard(id: String): Either<RetrofitResponseError, Unit> =
        parser.toEither { delegate.hideCard(id) }

    suspend fun getSurvey(
        id: Long,
        location: Location
    ): Either<RetrofitResponseError, SurveyRestModel?> {
        val (lat, lon) = location.coordinates
        return parser.toEither { delegate.getSurvey(id, lat, lon) }.map { it.data }
    }

    suspend fun getSubmission(id: Long): Either<RetrofitResponseError, SubmissionRestModel?> =
        parser.toEither { delegate.getSubmission(id) }.map { it.data }

    /**
     * The status string is sent unchecked, nested as
     * SubmissionUpdateRequest(SubmissionRequest(status)), and the updated submission from the
     * response data is returned.
     */
    suspend fun setSubmissionStatus(
        id: Long,
        status: String
    ): Either<RetrofitResponseError, SubmissionRestModel?> {
        val update = SubmissionUpdateRequest(SubmissionUpdateRequest.SubmissionRequest(status))
        return parser.toEither { delegate.updateSubmission(id, update) }.map { it.data }
    }

    /**
     * Posts one answer to the poll's question under poll.id. Latitude and longitude go in as
     * strings produced by toString on the coordinate values.
     */
    suspend fun setAnswer(
        poll: Poll, location: Location, answer: String
    ): Either<RetrofitResponseError, SubmissionRestModel?> {
        val (lat, lon) = location.coordinates
        val request = SubmitPollAnswerRequest(
            PollSubmissionRequestModel(
                latitude = lat.toString(), longitude = lon.toString(),
                answers = PollSubmissionAnswerRequestModel(poll.question, answer)
            )
        )
        return parser.toEither { delegate.setPollSubmissionAnswer(poll.id, request) }.map { it.data }
    }

    suspend fun getSubmissionAnswerList(
        submission: Long
    ): Either<RetrofitResponseError, List<SubmissionAnswerRestModel>?> =
        parser.toEither { delegate.getSubmissionAnswerList(submission) }.map { it.data }

    /**
     * Each answer is converted with the same submission id, and the list keeps its order. An empty
     * list sends a request with no answers.
     */
    suspend fun setSubmissionAnswerList(
        submission: Long, list: List<Answer>
    ): Either<RetrofitResponseError, List<SubmissionAnswerRestModel>?> {
        val answers = list.map { answer -> answer.toSubmissionAnswerRestModel(submission) }
        val request = SubmitAnswerListRequest(answers)
        return parser.toEither { delegate.submitSubmissionAnswerList(submission, request) }.map { it.data }
    }

    // Applies the survey's library permission to the media restrictions of image and video questions.
    private fun List<QuestionRestModel>.withGalleryEnabled(
        allowImages: Boolean, allowVideos : Boolean
    ): List<QuestionRestModel> {
        // Only questions with response_type "image" or "video" are rebuilt, and each gets only its
        // own flag: an image question's allow_library_videos is left as it was. The copies are
        // null-safe at each level. A missing response_config stays null, and a missing
        // restrictions or media leaves that level null while the outer levels are still copied.
        // Any other response type is returned unchanged.
        return map {
            when (it.response_type) {
                "image" ->
                    it.copy(
                        response_config = it.response_config?.copy(
                            restrictions = it.response_config?.restrictions?.copy(
                                media = it.response_config?.restrictions?.media?.copy(
                                    allow_library_images = allowImages
                                )
                            )
                        )
                    )
                "video" ->
                    it.copy(
                        response_config = it.response_config?.copy(
                            restrictions = it.response_config?.restrictions?.copy(
                                media = it.response_config?.restrictions?.media?.copy(
                                    allow_library_videos = allowVideos
                                )
                            )
                        )
                    )
                else -> it
            }
        }
    }

    /**
     * Every branch sets submission_id, question_id and recorded_at from
     * created.toFormattedString(), then fills one value field chosen by the variant. MultipleImage
     * and MultipleText go to choices, Image to image, Video to video, and Barcode to text_value
     * plus barcode_type. The remaining text-like variants go to text_value. MultipleText appends
     * other to answers and drops nulls, so answers ["a","b"] with other null gives ["a","b"], and
     * with other "c" gives ["a","b","c"]. SingleText prefers other over answer when other is
     * non-null. Empty sends only the shared fields.
     */
    private fun Answer.toSubmissionAnswerRestModel(submission: Long): SubmissionAnswerRestModel =
        when (this) {
            is Answer.MultipleImage -> SubmissionAnswerRestModel(
                submission_id = submission,
                question_id = question,
                recorded_at = created.toFormattedString(),
                choices = answers
            )
            is Answer.Image -> SubmissionAnswerRestModel(
                submission_id = submission,
                question_id = question,
                recorded_at = created.toFormattedString(),
                image = url
            )
            is Answer.Video -> SubmissionAnswerRestModel(
                submission_id = submission,
                question_id = question,
                recorded_at = created.toFormattedString(),
                video = url
            )
            is Answer.SingleImage -> SubmissionAnswerRestModel(
                submission_id = submission,
                question_id = question,
                recorded_at = created.toFormattedString(),
                text_value = answer
            )
            is Answer.MultipleText -> SubmissionAnswerRestModel(
                submission_id = submission,
                question_id = question,
                recorded_at = created.toFormattedString(),
                choices = (answers + other).filterNotNull()
            )
            is Answer.Result -> SubmissionAnswerRestModel(
                submission_id = submission,
                question_id = question,
                recorded_at = created.toFormattedString(),
                text_value = answer
            )
            is Answer.SingleText -> SubmissionAnswerRestModel(
                submission_id = submission,
                question_id = question,
                recorded_at = created.toFormattedString(),
                text_value = other ?: answer
            )
            is Answer.Slider -> SubmissionAnswerRestModel(
                submission_id = submission,
                question_id = question,
                recorded_at = created.toFormattedString(),
                text_value = key
            )
            is Answer.Text -> SubmissionAnswerRestModel(
                submission_id = submission,
                question_id = question,
                recorded_at = created.toFormattedString(),
                text_value = answer
            )
            is Answer.Barcode -> SubmissionAnswerRestModel(
                submission_id = submission,
                question_id = question,
                recorded_at = created.toFormattedString(),
                text_value = answer.value,
                barcode_type = answer.type.value
            )
            is Answer.Empty -> SubmissionAnswerRestModel(
                submission_id = submission,
                question_id = question,
                recorded_at = created.toFormattedString()
            )
        }
}
