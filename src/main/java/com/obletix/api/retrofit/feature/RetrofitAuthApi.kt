/*
 * Implements AuthApi on top of the ObletixApi Retrofit service. For the user check status call,
 * the request runs through ResponseParser, which turns HTTP failures and thrown exceptions into
 * ApiError values. The data field of a successful body is then passed through a converter to
 * produce the domain UserCheckStatus. Parsing and conversion are kept in separate collaborators,
 * so this class only wires a request to its result type.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.request.SetRegistrationCompleteRequest
import com.obletix.api.feature.response.GetVerificationCodeResponse
import com.obletix.api.feature.response.SetRegistrationCompleteResponse
import com.obletix.api.feature.response.SetVerificationCodeResponse
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.UserCheckStatusConverter
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.model.UserCheckRestModel
import com.obletix.auth.UserCheckStatus
import com.obletix.telephony.PhoneCountry

internal class RetrofitAuthApi(
    private val api: ObletixApi,
    private val parser: ResponseParser,
) : AuthApi {

    /**
     * Created once per instance; it maps the REST model found in the response's data field to
     * UserCheckStatus.
     */
    private val status: Converter<UserCheckRestModel, UserCheckStatus> = UserCheckStatusConverter()

    override suspend fun getVerificationCode(country: PhoneCountry, phoneNumber: String): Either<ApiError, GetVerificationCodeResponse> {
        TODO()
    }

    override suspend fun setVerificationCode(country: PhoneCountry, phoneNumber: String, code: String): Either<ApiError, SetVerificationCodeResponse> {
        TODO()
    }

    override suspend fun setRegistrationComplete(request: SetRegistrationCompleteRequest): Either<ApiError, SetRegistrationCompleteResponse> {
        TODO()
    }

    override suspend fun setRegistrationBlocked(country: PhoneCountry, phoneNumber: String): Either<ApiError, Boolean> {
        TODO()
    }

    override suspend fun getUserCheckStatus(): Either<ApiError, UserCheckStatus> {
        // Either.map runs the conversion only on the right side, so an ApiError from the parser,
        // such as AuthenticationError on a 401, passes through unchanged.
        return parser.toEither { api.getUserCheckStatus() }.map { status.convert(it.data) }
    }
}
