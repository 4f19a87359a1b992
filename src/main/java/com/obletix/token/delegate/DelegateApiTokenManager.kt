/*
 * Obtains an API token and turns it into a result: when the stored status is ABSENT it fetches a
 * token with the configured secret key and stores it as ANONYMOUS, and every path then validates
 * through the user check status call. That check becomes a success carrying the token state, a
 * required action, or an error. An authentication failure triggers one refresh that clears
 * preferences and fetches again, guarded by the isRefreshing flag.
 */
package com.obletix.token.delegate

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.ApiTokenState
import com.obletix.api.feature.AuthApi
import com.obletix.auth.AuthTokenService
import com.obletix.auth.RequiredAction
import com.obletix.auth.UserCheckStatus
import com.obletix.config.ApiConfig
import com.obletix.error.ApiException
import com.obletix.error.ErrorResult
import com.obletix.log.LogService
import com.obletix.preferences.Preferences
import com.obletix.preferences.feature.ApiTokenPreferences
import com.obletix.token.ApiTokenManager
import com.obletix.token.ApiTokenResult

class DelegateApiTokenManager(
    private val api: AuthApi,
    private val auth: AuthTokenService,
    private val config: ApiConfig,
    private val log: LogService,
    private val preferences: Preferences,
    private val token: ApiTokenPreferences
): ApiTokenManager {

    /**
     * Set only while onRefreshApiToken runs, so an authentication error during the refetch falls
     * through to the ApiException or Network branches instead of refreshing again.
     */
    private var isRefreshing = false

    private suspend fun onFetchApiToken(): ApiTokenResult {
        // A failed fetch returns its error at once and writes neither token nor status.
        auth.getApiToken(config.apiSecretKey).fold(
            ifLeft = {
                return ApiTokenResult.Error(it)
            },
            ifRight = {
                token.apiToken = it
                token.apiTokenStatus = ApiTokenState.ANONYMOUS
            }
        )
        return onValidateToken()
    }

    override suspend fun getApiToken(): ApiTokenResult = when (token.apiTokenStatus) {
        ApiTokenState.ABSENT -> onFetchApiToken()
        else -> onValidateToken()
    }

    private suspend fun onValidateToken(): ApiTokenResult = api.getUserCheckStatus().fold(
        ifRight = { onUserCheckComplete(it) },
        ifLeft = { onError(it) }
    )

    private fun onUserCheckComplete(status: UserCheckStatus): ApiTokenResult = when {
        // A pending GDPR action does not block users who are not yet registered bees
        status.action == RequiredAction.GDPR && !listOf(ApiTokenState.NORMAL_BEE, ApiTokenState.SUPER_BEE).contains(status.token) -> ApiTokenResult.Success(status.token)
        // Any other pending action, including GDPR for NORMAL_BEE or SUPER_BEE, is reported
        // instead of the token.
        status.action != RequiredAction.NONE -> ApiTokenResult.Action(status.action)
        else -> ApiTokenResult.Success(status.token)
    }

    /**
     * An authentication failure clears all stored preferences and fetches a new token once. Other API
     * errors keep their message, errors and code; anything else is reported as a network error.
     */
    private suspend fun onError(e: Throwable): ApiTokenResult {
        log.error(e)
        return when {
            e is ApiError.AuthenticationError && !isRefreshing -> onRefreshApiToken()
            e is ApiException -> ApiTokenResult.Error(ErrorResult.Api(e.message, e.errors, e.code))
            else -> ApiTokenResult.Error(ErrorResult.Network)
        }
    }

    private suspend fun onRefreshApiToken(): ApiTokenResult {
        // Preferences are cleared first; onFetchApiToken then writes the new token and the
        // ANONYMOUS status.
        preferences.clear()
        isRefreshing = true
        // The finally block resets the flag even when the refetch throws, so a later call can
        // refresh again.
        return try { onFetchApiToken() } finally { isRefreshing = false }
    }

}
