/*
 * Implements the user API over GraphQL: reading runs the current-user query and updating sends a
 * profile mutation built from the UserProfile. Both paths turn the Apollo call into an Either
 * through the shared parser. Each then maps the returned user node with its own converter, and
 * returns a 404 validation error when that node is absent.
 */
package com.obletix.api.apollo.feature

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.obletix.api.ApiError
import com.obletix.api.GetCurrentUserQuery
import com.obletix.api.SetUserProfileMutation
import com.obletix.api.apollo.toEither
import com.obletix.api.apollo.converter.GetUserProfileConverter
import com.obletix.api.apollo.converter.SetUserProfileConverter
import com.obletix.api.apollo.converter.toInput
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.feature.UserApi
import com.obletix.apollo.type.ProfileInput
import com.obletix.api.retrofit.Converter
import com.obletix.user.UserProfile

/**
 * Apollo implementation of the User API
 */
class ApolloUserApi(
    private val apollo: ApolloClient,
    private val parser: ApiResultParser
) : UserApi {

    /**
     * Maps the query's viewer node to the domain profile; it is referenced as get::convert, so the
     * field shares its name with the get() method.
     */
    private val get: Converter<GetCurrentUserQuery.Viewer, UserProfile> = GetUserProfileConverter()
    private val set: Converter<SetUserProfileMutation.User, UserProfile> = SetUserProfileConverter()

    /**
     * NETWORK_ONLY skips the Apollo cache and always fetches from the server; a successful
     * response whose viewer is null becomes ValidationError 404 rather than a success.
     */
    override suspend fun get(): Either<ApiError, UserProfile> = GetCurrentUserQuery().let { query ->
        apollo.query(query)
            .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
            .toEither(parser)
            .flatMap { result ->
                result.viewer
                    ?.let(get::convert)
                    ?.right()
                    ?: ApiError.ValidationError(code = 404).left()
            }
    }

    /**
     * Each UserProfile field is wrapped in Input.optional, with payment converted through toInput
     * first; both viewerProfile and its user must be non-null in the result, otherwise the call
     * yields ValidationError 404.
     */
    override suspend fun update(profile: UserProfile) = SetUserProfileMutation(
        profile = ProfileInput(
            firstName = Input.optional(profile.firstName),
            lastName = Input.optional(profile.lastName),
            avatarUrl = Input.optional(profile.avatar),
            email = Input.optional(profile.email),
            referalCode = Input.optional(profile.referrer),
            payment = Input.optional(profile.payment.toInput())
        )
    ).let { mutation ->
        apollo.mutate(mutation)
            .toEither(parser)
            .flatMap { result ->
                result.viewerProfile
                    ?.user
                    ?.let(set::convert)
                    ?.right()
                    ?: ApiError.ValidationError(code = 404).left()
            }
    }

    override suspend fun delete(): Either<ApiError, Unit> {
        TODO("Not supported in Apollo implementation")
    }

}
