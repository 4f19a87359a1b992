/*
 * Runs Apollo queries and mutations and turns each response into an Either through the shared
 * result parser; queries skip the cache and go to the network.
 */
package com.obletix.apollo.api

import arrow.core.Either
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.obletix.api.ApiError
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.apollo.toEither

/**
 * Sends the operations of the Apollo APIs through the app's client; every failure comes back as a Left.
 */
class ApolloConnection(
    private val apollo: ApolloClient,
    private val parser: ApiResultParser
) {

    /**
     * NETWORK_ONLY bypasses Apollo's normalized cache, so each query reflects the server's current
     * state.
     */
    suspend fun <D : Operation.Data, T, V : Operation.Variables> query(query: Query<D, T, V>): Either<ApiError, T> =
        apollo.query(query).responseFetcher(ApolloResponseFetchers.NETWORK_ONLY).toEither(parser)

    /**
     * Mutations get no fetcher setting; the parser still decides between error and data.
     */
    suspend fun <D : Operation.Data, T, V : Operation.Variables> mutate(mutation: Mutation<D, T, V>): Either<ApiError, T> =
        apollo.mutate(mutation).toEither(parser)
}
