/*
 * Registers a user by building a create-user GraphQL mutation from phone, birthday, gender and
 * consents, sending it through ApolloConnection, and mapping the reply fragments to a
 * CreateUserProfileResponse or an ApiError. Consents are looked up by code: parental consent goes
 * in a top-level field, while phone, email and push consents fill a MarketingInput that is always
 * present. The converter tries the token fragment first, then each error fragment in a fixed
 * order.
 */
package com.obletix.apollo.api.user

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.leftIfNull
import arrow.core.right
import com.apollographql.apollo.api.Input
import com.obletix.api.ApiError
import com.obletix.apollo.CreateUserProfileMutation
import com.obletix.apollo.api.ApolloConnection
import com.obletix.apollo.api.converter.toApiTokenState
import com.obletix.apollo.api.converter.toGenderInput
import com.obletix.apollo.api.converter.toUserProfile
import com.obletix.apollo.type.CreateUserInput
import com.obletix.apollo.type.MarketingInput
import com.obletix.apollo.type.PhoneInput
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus
import com.obletix.telephony.PhoneNumber
import com.obletix.user.UserProfileApi
import com.obletix.user.UserGender
import com.obletix.user.response.CreateUserProfileResponse
import java.time.LocalDate

class ApolloUserProfileApi(
    private val apollo: ApolloConnection
) : UserProfileApi {

    /**
     * The phone is split into country code, prefix as a string and local number; birthday uses
     * LocalDate.toString, ISO form such as 2001-03-09. A null fragments value becomes NotFound
     * through leftIfNull.
     */
    override suspend fun create(
        number: PhoneNumber, birthday: LocalDate, gender: UserGender, consents: List<UserConsent>
    ): Either<ApiError, CreateUserProfileResponse> = apollo.mutate(
        CreateUserProfileMutation(
            CreateUserInput(
                phone = PhoneInput(number.country.code, number.country.prefix.toString(), number.number),
                dateOfBirth = birthday.toString(),
                parentalConsentGiven = consents.asInput(UserConsentCode.PARENTAL_CONSENT) as Input<Boolean>,
                gender = gender.toGenderInput(),
                marketing = Input.optional(
                    MarketingInput(
                        phone = consents.asInput(UserConsentCode.PHONE_NUMBER),
                        email = consents.asInput(UserConsentCode.EMAIL),
                        push = consents.asInput(UserConsentCode.PUSH_NOTIFICATION)
                    )
                )
            )
        )
    ).map { data -> data.createUser.fragments }
        .leftIfNull { ApiError.NotFound }
        .flatMap { it.toUserProfile() }

    /**
     * Order decides the result when several fragments are set: a token always wins. Blocked-user
     * and underage replies both give a 403 ValidationError with no message, so the two can't be
     * told apart from the error alone; other messages are keyed under "base".
     */
    private fun CreateUserProfileMutation.CreateUser.Fragments.toUserProfile(): Either<ApiError, CreateUserProfileResponse> = when {
        userTokenFragment != null -> CreateUserProfileResponse(
            token = userTokenFragment.token,
            tokenState = userTokenFragment.tokenStatus.toApiTokenState(),
            user = userTokenFragment.user.fragments.userProfileFragment.toUserProfile()
        ).right()
        basicErrorFragment != null -> ApiError.ValidationError(mapOf("base" to basicErrorFragment.message)).left()
        badCredentialsErrorFragment != null -> ApiError.AuthenticationError.left()
        blockedCountryErrorFragment != null -> ApiError.ValidationError(mapOf("base" to blockedCountryErrorFragment.message)).left()
        blockedUserErrorFragment != null -> ApiError.ValidationError(code = 403).left()
        parentalConsentRequiredErrorFragment != null -> ApiError.ValidationError(mapOf("base" to parentalConsentRequiredErrorFragment.message)).left()
        underageUserErrorFragment != null -> ApiError.ValidationError(code = 403).left()
        else -> ApiError.NotFound.left()
    }

    // Absent when no consent with this code was given
    private fun List<UserConsent>.asInput(code: UserConsentCode): Input<Boolean?> = firstOrNull { consent ->
        consent.code == code
    }?.let { consent ->
        when(consent.status) {
            // UNKNOWN sends an explicit null, which differs from an absent field. With EMAIL
            // AGREED and no PUSH_NOTIFICATION entry, email is optional(true) and push is absent;
            // if a code appears twice, the first entry wins.
            UserConsentStatus.AGREED -> Input.optional(true)
            UserConsentStatus.REJECTED -> Input.optional(false)
            UserConsentStatus.UNKNOWN -> Input.optional(null)
        }
    } ?: Input.absent()
}
