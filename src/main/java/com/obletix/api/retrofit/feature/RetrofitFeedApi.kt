/*
 * Fetches the feed cards for a location and hides single cards through the service. Each call's
 * outcome is wrapped in an Either by the response parser. Poll cards with a submission take an
 * extra chart request before conversion. Cards that end up as UnknownCard are dropped from the
 * list, whether the converter produced them or a chart fetch failed.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.FeedApi
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.FeedCardConverter
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.model.CardRestModel
import com.obletix.feed.FeedCard
import com.obletix.location.Location
import com.obletix.log.LogService

internal class RetrofitFeedApi(
    private val api: ObletixApi,
    private val log: LogService,
    private val parser: ResponseParser
) : FeedApi {
    private val converter: Converter<CardRestModel, FeedCard> = FeedCardConverter()

    override suspend fun getCardList(location: Location): Either<ApiError, List<FeedCard>> {
        // The coordinates are sent as plain strings, without exponent notation.
        val (latitude, longitude) = location.coordinates
        return parser.toEither { api.getCardList(
            latitude = latitude.toPlainString(),
            longitude = longitude.toPlainString()
        ) }.map { response ->
            response.data.map { model -> getCard(model) }.filter { it !is FeedCard.UnknownCard }
        }
    }

    // Polls that already have a submission get their chart image fetched before conversion
    private suspend fun getCard(model: CardRestModel): FeedCard {
        val poll = model.poll ?: return converter.convert(model)
        if (poll.submission == null) return converter.convert(model)

        // A missing poll id or question id is sent as 0 rather than skipping the request.
        val chart = parser.toEither { api.getPollChart(poll.id ?: 0, poll.question?.id ?: 0) }
        return when (chart) {
            is Either.Left -> {
                // A failed chart fetch is logged and turns only this card into UnknownCard, which
                // getCardList then filters out, so the rest of the feed still loads.
                log.error(chart.a)
                FeedCard.UnknownCard
            }
            is Either.Right -> {
                val updatePoll = poll.copy(chart = chart.b.data.image)
                val updatedModel = model.copy(poll = updatePoll)
                converter.convert(updatedModel)
            }
        }
    }


    /**
     * The result is true only when the response code equals 200.
     */
    override suspend fun hideCard(id: String): Either<ApiError, Boolean> =
        parser.toEither { api.hideCard(id) }.map { response -> response.code == 200 }
}
