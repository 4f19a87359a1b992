/*
 * Answers authentication challenges by exchanging the stored refresh token for a new access token
 * and retrying the request with it. getRefreshedToken blocks the OkHttp thread on the token
 * service, saves the new token, and returns null when no token can be had.
 */
package com.obletix.network.okhttp.authenticator

import arrow.core.Either
import com.obletix.api.ApiTokenState
import com.obletix.auth.AuthTokenService
import com.obletix.error.ErrorResult
import com.obletix.log.Logger
import com.obletix.preferences.feature.ApiTokenPreferences
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val api: AuthTokenService,
    private val preferences: ApiTokenPreferences
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A null result tells OkHttp to stop retrying and return the failed response.
        val token = getRefreshedToken() ?: return null
        val builder = response.request.newBuilder()
        val authorization = String.format("Bearer %s", token)
        return builder.header("Authorization", authorization).build()
    }

    private fun getRefreshedToken(): String? = runBlocking {
        val refresh = preferences.apiRefreshToken
        // Once the credentials below are cleared, later challenges stop here without calling the
        // service.
        if (refresh.isNullOrEmpty()) return@runBlocking null
        val either = api.getRefreshedApiToken(refresh)
        return@runBlocking when (either) {
            is Either.Left -> {
                val error = either.a
                when (error) {
                    is ErrorResult.Api -> {
                        // The refresh token was rejected, so the stored credentials are dropped
                        if (error.isBadRequest || error.isForbiddenError || error.isNotFoundError) {
                            preferences.setUserId(null)
                            preferences.apiToken = null
                            preferences.apiRefreshToken = null
                            preferences.apiTokenStatus = ApiTokenState.ABSENT
                        }
                    }
                    is ErrorResult.Unknown -> error.error?.let { Logger.e(IllegalStateException(it)) }
                    // Network failures keep the credentials, so a later challenge can try again.
                    ErrorResult.Network -> Unit
                }
                null
            }
            is Either.Right -> {
                preferences.apiToken = either.b
                either.b
            }
        }
    }

    private companion object
}
