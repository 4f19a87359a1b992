/*
 * Fetches the user consent list with an Apollo GraphQL query, turns the response data into
 * UserConsent domain objects, and returns failures as ApiError on the left side of an Either.
 */
package com.obletix.api.apollo.feature

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.rightIfNotNull

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.obletix.api.ApiError
import com.obletix.apollo.GetUserConsentListQuery
import com.obletix.api.apollo.converter.UserConsentListConverter
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.apollo.toEither
import com.obletix.api.feature.LegalApi
import com.obletix.api.retrofit.Converter
import com.obletix.legal.UserConsent

import io.reactivex.Single

/**
 * Apollo legal API.
 *
 * @property apollo - Injected apollo client.
 * @property parser - Injected result error parser.
 */
class ApolloLegalApi(
    private val apollo: ApolloClient,
    private val parser: ApiResultParser
) : LegalApi{
    /**
     * Built once per instance and reused on every fetch to map the query's Data into a list of
     * UserConsent.
     */
    private val converter: Converter<GetUserConsentListQuery.Data, List<UserConsent>> = UserConsentListConverter()

    /**
     * NETWORK_ONLY skips Apollo's cache, so each call goes to the server; null data becomes
     * ParseError("No data"), so the converter only receives non-null data.
     */
    override suspend fun getUserConsentList(): Either<ApiError, List<UserConsent>> = apollo
        .query(GetUserConsentListQuery())
        .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
        .toEither(parser)
        .flatMap { data -> data.rightIfNotNull { ApiError.ParseError("No data") } }
        .map { data -> converter.convert(data) }

    override fun setUserConsentList(consents: List<UserConsent>): Single<Either<ApiError, List<UserConsent>>> = TODO()
}
