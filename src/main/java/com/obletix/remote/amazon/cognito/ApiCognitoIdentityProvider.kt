package com.obletix.remote.amazon.cognito

import arrow.core.Either
import arrow.core.right
import com.obletix.api.ApiError
import com.obletix.api.feature.CognitoApi
import com.obletix.cognito.CognitoIdentity
import com.obletix.cognito.CognitoIdentityProvider
import com.obletix.preferences.feature.CognitoPreferences
import org.threeten.bp.OffsetDateTime

/**
 * Hands out the stored identity while its token is valid, otherwise asks the API for a new one
 * and stores it.
 */
class ApiCognitoIdentityProvider(
    private val api: CognitoApi,
    private val preferences: CognitoPreferences
) : CognitoIdentityProvider {

    override suspend fun getCognitoIdentity(): Either<ApiError, CognitoIdentity> {
        val stored = preferences.cognito
        if (stored != null && !stored.isExpired()) {
            return stored.right()
        }
        return api.getCognitoIdentity().map { identity ->
            preferences.cognito = identity
            identity
        }
    }

    private fun CognitoIdentity.isExpired(): Boolean =
        runCatching { OffsetDateTime.parse(expires).isBefore(OffsetDateTime.now()) }.getOrDefault(true)
}
