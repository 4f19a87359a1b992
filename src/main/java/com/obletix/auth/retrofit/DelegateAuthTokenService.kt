/*
 * Fetches API tokens by calling the auth API inside the parser's toEither, so a failed call comes
 * back as a Left ErrorResult that each method passes through unchanged.
 */
package com.obletix.auth.retrofit

import arrow.core.Either
import com.obletix.auth.AuthTokenService
import com.obletix.auth.retrofit.error.ResponseParser
import com.obletix.auth.retrofit.obletix.ObletixAuthApi
import com.obletix.auth.retrofit.obletix.request.GetAuthTokenRequest
import com.obletix.error.ErrorResult

class DelegateAuthTokenService(
    private val api: ObletixAuthApi,
    private val parser: ResponseParser
): AuthTokenService {

    override suspend fun getApiToken(
        key: String
    ): Either<ErrorResult, String> {
        val response = parser.toEither {
            api.getApiToken(key)
        }
        // A null token still gives Right with an empty string, not a Left.
        return when (response) {
            is Either.Right -> { response.b.data.token?.let { Either.Right(it) } ?: Either.Right("") }
            is Either.Left -> { response }
        }
    }

    override suspend fun getRefreshedApiToken(
        token: String
    ): Either<ErrorResult, String> {
        val response = parser.toEither {
            // Unlike getApiToken, the existing token is sent wrapped in a GetAuthTokenRequest.
            api.getApiToken(GetAuthTokenRequest(token))
        }

        return when (response) {
            is Either.Right -> { response.b.data.token?.let { Either.Right(it) } ?: Either.Right("") }
            is Either.Left -> { response }
        }
    }
}
