package com.obletix.auth.retrofit.obletix

import com.obletix.auth.retrofit.obletix.model.AuthTokenRestModel
import com.obletix.auth.retrofit.obletix.request.GetAuthTokenRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The token endpoints of the API: an anonymous token for the app's key, and a new token for a
 * refresh token.
 */
interface ObletixAuthApi {

    @POST("v1/auth/token")
    suspend fun getApiToken(@Header("X-Api-Key") key: String): Response<ApiResponse<AuthTokenRestModel>>

    @POST("v1/auth/token/refresh")
    suspend fun getApiToken(@Body request: GetAuthTokenRequest): Response<ApiResponse<AuthTokenRestModel>>
}
