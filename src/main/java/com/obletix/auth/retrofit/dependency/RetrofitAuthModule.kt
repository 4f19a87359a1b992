/*
 * Supplies an AuthTokenService backed by Retrofit. Each read of authTokenService builds a new
 * Retrofit client on the shared network client and the configured base URL. It creates
 * ObletixAuthApi from that client and wraps it, together with an ApiResponseParser, in a
 * DelegateAuthTokenService.
 */
package com.obletix.auth.retrofit.dependency

import com.squareup.moshi.Moshi
import com.obletix.auth.AuthTokenService
import com.obletix.auth.retrofit.DelegateAuthTokenService
import com.obletix.auth.retrofit.error.ApiResponseParser
import com.obletix.auth.retrofit.obletix.ObletixAuthApi
import com.obletix.config.ApiConfig
import com.obletix.dependency.module.AuthModule
import com.obletix.log.LogService
import com.obletix.network.NetworkWrapper
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitAuthModule(
    private val log: LogService,
    private val network: NetworkWrapper,
    private val config: ApiConfig
) : AuthModule {
    /**
     * A single Moshi instance serves both the Retrofit converter and the error parser, so both
     * decode with the same Moshi configuration.
     */
    private val moshi: Moshi = Moshi.Builder().build()
    override val authTokenService: AuthTokenService get() {
        val converter = MoshiConverterFactory.create(moshi)
        val obletixAuthApi = Retrofit.Builder()
            .client(network.client)
            .addConverterFactory(converter)
            .baseUrl(config.apiUrl)
            .build()
            .create(ObletixAuthApi::class.java)

        val apiResponseParser = ApiResponseParser(log, moshi, "Error")
        return DelegateAuthTokenService(obletixAuthApi, apiResponseParser)
    }
}
