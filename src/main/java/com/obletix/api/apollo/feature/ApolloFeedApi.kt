/*
 * Queries the feed for a location over Apollo GraphQL and converts the response data into a list
 * of FeedCard inside an Either. A single converter is created per instance and reused for every
 * call.
 */
package com.obletix.api.apollo.feature

import arrow.core.Either
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.obletix.api.ApiError
import com.obletix.api.GetFeedQuery
import com.obletix.api.apollo.converter.FeedCardListConverter
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.apollo.toEither
import com.obletix.api.feature.FeedApi
import com.obletix.api.retrofit.Converter
import com.obletix.feed.FeedCard
import com.obletix.location.Location

class ApolloFeedApi(
    private val apollo: ApolloClient,
    private val parser: ApiResultParser
) : FeedApi {

    private val converter: Converter<GetFeedQuery.Data, List<FeedCard>> = FeedCardListConverter()

    override suspend fun hideCard(cardId: String): Either<ApiError, Boolean> = TODO()

    override suspend fun getCardList(location: Location): Either<ApiError, List<FeedCard>> {
        val (latitude, longitude) = location.coordinates
        val query = GetFeedQuery(
            latitude = latitude.toDouble(),
            longitude = longitude.toDouble()
        )
        // NETWORK_ONLY skips Apollo's cache, so each call fetches fresh cards from the server, and
        // a parse failure comes back as the Left value.
        return apollo.query(query)
            .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
            .toEither(parser)
            .map { converter.convert(it) }
    }
}
