/*
 * Splits the auth calls between two AuthApi implementations. The user check status comes from
 * retrofit, and each phone verification and registration call goes to apollo. Results and errors
 * pass back unchanged.
 */
package com.obletix.api.delegate.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.request.SetRegistrationCompleteRequest
import com.obletix.api.feature.response.GetVerificationCodeResponse
import com.obletix.api.feature.response.SetRegistrationCompleteResponse
import com.obletix.api.feature.response.SetVerificationCodeResponse
import com.obletix.auth.UserCheckStatus
import com.obletix.telephony.PhoneCountry

/**
 * Both constructor arguments share one interface, so swapping them still compiles but sends every
 * call to the other backend.
 */
class DelegateAuthApi(
    private val apollo: AuthApi,
    private val retrofit: AuthApi
): AuthApi {

    /**
     * This is the only call served by retrofit here.
     */
    override suspend fun getUserCheckStatus(): Either<ApiError, UserCheckStatus> = retrofit.getUserCheckStatus()

    /**
     * Apollo handles the verification code request and, below it, the code check, registration
     * complete and registration blocked calls.
     */
    override suspend fun getVerificationCode(country: PhoneCountry, phoneNumber: String): Either<ApiError, GetVerificationCodeResponse> =
        apollo.getVerificationCode(country, phoneNumber)

    override suspend fun setVerificationCode(country: PhoneCountry, phoneNumber: String, code: String): Either<ApiError, SetVerificationCodeResponse> =
        apollo.setVerificationCode(country, phoneNumber, code)

    override suspend fun setRegistrationComplete(request: SetRegistrationCompleteRequest): Either<ApiError, SetRegistrationCompleteResponse> =
        apollo.setRegistrationComplete(request)

    override suspend fun setRegistrationBlocked(country: PhoneCountry, phoneNumber: String): Either<ApiError, Boolean> =
        apollo.setRegistrationBlocked(country, phoneNumber)

}
