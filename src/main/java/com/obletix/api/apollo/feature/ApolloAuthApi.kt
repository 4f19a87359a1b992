/*
 * Builds Apollo GraphQL mutations for phone-based verification and registration and returns each
 * outcome as an Either of ApiError or a response. Each mutation method sends the phone number, the
 * country code and the prefix as a string. It runs apollo.mutate, then turns the response into an
 * Either through toEither with the shared ApiResultParser. Three of the methods pick one field
 * from the returned data and turn a null field into ApiError.ParseError("No data"), so their
 * converters only receive non-null values.
 */
package com.obletix.api.apollo.feature

import arrow.core.Either
import arrow.core.flatMap
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.obletix.api.ApiError
import com.obletix.apollo.GetVerificationCodeMutation
import com.obletix.api.SetRegistrationBlockedMutation
import com.obletix.apollo.SetRegistrationCompleteMutation
import com.obletix.apollo.SetVerificationCodeMutation
import com.obletix.api.apollo.converter.GetVerificationCodeResponseConverter
import com.obletix.api.apollo.converter.SetRegistrationCompleteResponseConverter
import com.obletix.api.apollo.converter.SetVerificationCodeResponseConverter
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.apollo.toEither
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.request.SetRegistrationCompleteRequest
import com.obletix.api.feature.response.GetVerificationCodeResponse
import com.obletix.api.feature.response.SetRegistrationCompleteResponse
import com.obletix.api.feature.response.SetVerificationCodeResponse
import com.obletix.api.type.BlockUserInput
import com.obletix.apollo.type.GenderEnum
import com.obletix.apollo.type.LoginInput
import com.obletix.apollo.type.SignupInput
import com.obletix.api.type.VerificationCodeInput
import com.obletix.auth.UserCheckStatus
import com.obletix.api.retrofit.Converter
import com.obletix.telephony.PhoneCountry
import com.obletix.user.UserGender
import java.time.ZoneOffset

class ApolloAuthApi(
    private val apollo: ApolloClient,
    private val parser: ApiResultParser
) : AuthApi {

    /**
     * Passes the whole mutation Data to the converter, with no null check on any nested field.
     */
    override suspend fun getVerificationCode(
        country: PhoneCountry,
        phone: String
    ): Either<ApiError, GetVerificationCodeResponse> {
        val mutation = GetVerificationCodeMutation(
            input = LoginInput(
                phoneNumber = phone,
                countryCode = country.code,
                prefix = country.prefix.toString()
            )
        )
        // A new converter is created on each call, so none is shared between calls.
        val converter: Converter<GetVerificationCodeMutation.Data, GetVerificationCodeResponse> =
            GetVerificationCodeResponseConverter()
        return apollo.mutate(mutation).toEither(parser)
            .map { converter.convert(it) }
    }

    /**
     * Any success is reported as true, and the blockUser payload itself is discarded.
     */
    override suspend fun setRegistrationBlocked(
        country: PhoneCountry,
        phone: String
    ): Either<ApiError, Boolean> {
        val mutation = SetRegistrationBlockedMutation(
            input = BlockUserInput(
                phoneNumber = phone,
                countryCode = country.code,
                prefix = country.prefix.toString()
            )
        )
        return apollo.mutate(mutation).toEither(parser)
            .map { it.blockUser }
            .flatMap { if (it == null) Either.Left(ApiError.ParseError("No data")) else Either.Right(it) }
            .map { true }
    }

    override suspend fun setRegistrationComplete(
        request: SetRegistrationCompleteRequest
    ): Either<ApiError, SetRegistrationCompleteResponse> {
        val mutation = SetRegistrationCompleteMutation(
            input = SignupInput(
                phoneNumber = request.phone,
                countryCode = request.country.code,
                prefix = request.country.prefix.toString(),
                dateOfBirth = request.dob.atStartOfDay().atOffset(ZoneOffset.UTC),
                gender = request.gender.toGender(),
                termsAgreed = true,
                marketingAgreed = Input.fromNullable(request.isMarketingConsentAccepted),
                parentalConsentAgreed = Input.fromNullable(request.isParentalConsentAccepted)
            )
        )
        val converter: Converter<SetRegistrationCompleteMutation.Signup, SetRegistrationCompleteResponse> =
            SetRegistrationCompleteResponseConverter()
        // An error from the parser passes through unchanged, and map and flatMap only run on a
        // successful result.
        return apollo.mutate(mutation).toEither(parser)
            .map { it.signup }
            .flatMap { if (it == null) Either.Left(ApiError.ParseError("No data")) else Either.Right(it) }
            .map { converter.convert(it) }
    }

    override suspend fun setVerificationCode(
        country: PhoneCountry,
        phone: String,
        verificationCode: String
    ): Either<ApiError, SetVerificationCodeResponse> {
        val mutation = SetVerificationCodeMutation(
            input = VerificationCodeInput(
                phoneNumber = phone,
                countryCode = country.code,
                prefix = country.prefix.toString(),
                code = verificationCode
            )
        )
        val converter: Converter<SetVerificationCodeMutation.VerificationCode, SetVerificationCodeResponse> =
            SetVerificationCodeResponseConverter()
        // A null verificationCode in the response becomes a ParseError, and a non-null one is
        // converted.
        return apollo.mutate(mutation).toEither(parser)
            .map { it.verificationCode }
            .flatMap { if (it == null) Either.Left(ApiError.ParseError("No data")) else Either.Right(it) }
            .map { converter.convert(it) }
    }

    override suspend fun getUserCheckStatus(): Either<ApiError, UserCheckStatus> = TODO("Not supported in Apollo implementation")

    /**
     * Every Other value maps to OTHER whatever it carries, and Unknown yields Input.absent(), so
     * no gender is sent for it.
     */
    private fun UserGender.toGender(): Input<GenderEnum?> = when (this) {
        UserGender.Male -> Input.optional(GenderEnum.MALE)
        UserGender.Female -> Input.optional(GenderEnum.FEMALE)
        UserGender.NonBinary -> Input.optional(GenderEnum.NONBINARY)
        is UserGender.Other -> Input.optional(GenderEnum.OTHER)
        UserGender.Unknown -> Input.absent()
    }
}
