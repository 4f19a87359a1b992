/*
 * Runs GetUserActivityQuery against the server and returns either an ApiError or the converted
 * GetUserActivityResult.
 */
package com.obletix.api.apollo.feature

import arrow.core.Either
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.obletix.api.ApiError
import com.obletix.api.GetUserActivityQuery
import com.obletix.api.apollo.converter.GetUserActivityResultConverter
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.apollo.toEither
import com.obletix.api.feature.ActivityApi
import com.obletix.api.feature.response.GetUserActivityResult
import com.obletix.api.retrofit.Converter

internal class ApolloActivityApi(
    private val apollo: ApolloClient,
    private val parser: ApiResultParser,
) : ActivityApi {
    /**
     * Created once per instance of this class.
     */
    private val converter: Converter<GetUserActivityQuery.Data, GetUserActivityResult> =
        GetUserActivityResultConverter()

    override suspend fun getUserActivity(): Either<ApiError, GetUserActivityResult> {
        val query = GetUserActivityQuery()
        // NETWORK_ONLY skips Apollo's normalized cache, so each call goes to the server. toEither
        // applies the shared parser, and map runs the converter only on a Right, passing any
        // ApiError through unchanged.
        return apollo.query(query)
            .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
            .toEither(parser)
            .map { converter.convert(it) }
    }
}
