/*
 * Requests API tokens through a Retrofit client that is built lazily from the injected
 * OkHttpClient, Moshi and configured base URL. Each request runs through RetrofitResponseParser,
 * so failures come back unchanged as ApiError on the left and successes are unwrapped to the
 * AuthTokenRestModel held in the response's data field.
 */
package com.obletix.retrofit.dependency

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.squareup.moshi.Moshi
import com.obletix.api.ApiError
import com.obletix.config.ApiConfig
import com.obletix.retrofit.obletix.ObletixAuth
import com.obletix.retrofit.obletix.auth.AuthTokenRestModel
import com.obletix.retrofit.obletix.auth.GetAuthTokenRequest
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitObletixAuth(
    private val config: ApiConfig,
    private val client: OkHttpClient,
    private val parser: RetrofitResponseParser,
    private val moshi: Moshi
) {

    private val converter: MoshiConverterFactory by lazy {  MoshiConverterFactory.create(moshi) }

    /**
     * Built on first use and then reused for every later call; config.apiUrl is read only at that
     * moment.
     */
    private val delegate: ObletixAuth by lazy {
        Retrofit.Builder()
            .client(client)
            .addConverterFactory(converter)
            .baseUrl(config.apiUrl)
            .build()
            .create(ObletixAuth::class.java)
    }

    suspend fun getApiToken(key: String): Either<ApiError<String>, AuthTokenRestModel> {
        return parser.toEither { delegate.getApiToken(key) }.fold(
            { it.left() },
            { it.data.right() }
        )
    }

    /**
     * Same unwrapping as getApiToken, but the token is sent wrapped in a GetAuthTokenRequest
     * instead of being passed as a bare string.
     */
    suspend fun getRefreshedApiToken(token: String): Either<ApiError<String>, AuthTokenRestModel> {
        return parser.toEither { delegate.getApiToken(GetAuthTokenRequest(token)) }.fold(
            { it.left() },
            {  it.data.right() }
        )
    }
}
