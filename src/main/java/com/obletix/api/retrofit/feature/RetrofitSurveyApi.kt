/*
 * Fetches a survey for a given location, and the chart image for one of its questions, from
 * ObletixApi, turning the rest models into domain objects. getSurvey is a suspend call returning
 * Either. getSurveyQuestionChart runs the same parser flow inside an RxJava Single built with
 * rxSingle.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.SurveyApi
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.MediaImageConverter
import com.obletix.api.retrofit.converter.SurveyConverter
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.model.MediaImageRestModel
import com.obletix.api.retrofit.obletix.model.SurveyRestModel
import com.obletix.location.Location
import com.obletix.media.MediaImage
import com.obletix.survey.legacy.Survey
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

internal class RetrofitSurveyApi(
    private val api: ObletixApi,
    private val parser: ResponseParser
) : SurveyApi {

    private val survey: Converter<SurveyRestModel, Survey> = SurveyConverter()
    private val image: Converter<MediaImageRestModel, MediaImage> = MediaImageConverter()

    override suspend fun getSurvey(
        survey: Long,
        location: Location
    ): Either<ApiError, Survey> {
        val (latitude, longitude) = location.coordinates

        return parser.toEither {
            api.getSurvey(
                id = survey,
                latitude = latitude.toPlainString(),
                longitude = longitude.toPlainString()
            )
        }.map {
            // The qualified this is needed because the survey parameter, a Long id, shadows the
            // converter field of the same name.
            this@RetrofitSurveyApi.survey.convert(it.data)
        }
    }

    override fun getSurveyQuestionChart(
        survey: Long,
        question: Long
    ): Single<MediaImage> = rxSingle {
        parser.toEither { api.getSurveyQuestionChart(survey, question) }.map {
            // A response with a null image throws IllegalArgumentException. A Left is thrown by
            // fold, which compiles only because ApiError is a Throwable, so both reach subscribers
            // as an error of the Single.
            this@RetrofitSurveyApi.image.convert(it.data.image ?: throw IllegalArgumentException())
        }.fold({ throw it }, { it })
    }

}
