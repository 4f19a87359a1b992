/*
 * Chooses how requests are authenticated: not at all, or by token refresh from stored preferences.
 */
package com.obletix.network

import com.obletix.auth.AuthTokenService
import com.obletix.preferences.feature.ApiTokenPreferences

sealed class NetworkAuthenticator {
    object None : NetworkAuthenticator()
    data class Token(val api: AuthTokenService, val preferences: ApiTokenPreferences) : NetworkAuthenticator()
}
