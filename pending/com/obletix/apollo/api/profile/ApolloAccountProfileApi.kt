/*
 * Reads and updates the account profile over an Apollo GraphQL connection and returns each
 * response as an AccountProfileResult. get runs GetAccountProfileQuery and passes the viewer to
 * the query converter. update builds a ProfileInput from the profile and referral config, runs
 * SetAccountProfileMutation, and converts the returned user. Both paths stay inside Arrow's
 * Either, so a connection error passes through unchanged, and a missing payload becomes a
 * ValidationError with code 404.
 */
package com.obletix.apollo.api.profile

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.obletix.account.profile.AccountProfileApi
import com.obletix.account.profile.AccountProfileResult
import com.obletix.api.ApiError
import com.obletix.apollo.GetAccountProfileQuery
import com.obletix.apollo.SetAccountProfileMutation
import com.obletix.apollo.api.ApolloConnection
import com.obletix.apollo.type.ProfileInput
import com.obletix.api.retrofit.Converter
import com.obletix.referral.ReferralConfig
import com.obletix.user.UserProfile
import com.apollographql.apollo.api.Input

class ApolloAccountProfileApi(
    private val apollo: ApolloConnection
) : AccountProfileApi {
    /**
     * The converters hold no state, so each instance is reused across every call.
     */
    private val get: Converter<GetAccountProfileQuery.Viewer, AccountProfileResult> = GetAccountProfileConverter()
    private val set: Converter<SetAccountProfileMutation.User, AccountProfileResult> = SetAccountProfileConverter()

    override suspend fun get(): Either<ApiError, AccountProfileResult> {
        val query = GetAccountProfileQuery()
        // The viewer is nullable. flatMap turns a null viewer into a 404 ValidationError, so the
        // converter only ever receives a non-null value.
        return apollo.query(query)
            .map { it.viewer }
            .flatMap { it?.right() ?: ApiError.ValidationError(code = 404).left() }
            .map { get.convert(it) }
    }

    override suspend fun update(profile: UserProfile?, config: ReferralConfig?): Either<ApiError, AccountProfileResult> {
        // When profile or config is null, every field built from it gets null instead of throwing.
        val input = ProfileInput(
            firstName = Input.optional(profile?.firstName),
            lastName = Input.optional(profile?.lastName),
            avatar = Input.optional(profile?.avatar),
            email = Input.optional(profile?.email),
            referralCode = Input.optional(config?.redeemed)
        )
        val mutation = SetAccountProfileMutation(input)
        // The user sits two levels deep. It is null if either viewerProfile or user is missing,
        // and both cases become the same 404 error.
        return apollo.mutate(mutation)
            .map { it.viewerProfile?.user }
            .flatMap { it?.right() ?: ApiError.ValidationError(code = 404).left() }
            .map { set.convert(it) }
    }
}
