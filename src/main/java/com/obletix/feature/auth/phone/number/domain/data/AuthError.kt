/*
 * Lists the ways phone-number authentication can fail, and every case can be encoded and decoded
 * with kotlinx.serialization.
 */
package com.obletix.feature.auth.phone.number.domain.data

import com.obletix.api.ApiError
import kotlinx.serialization.Serializable

@Serializable
sealed class AuthError {
    @Serializable
    object InvalidNumber : AuthError()

    @Serializable
    object BlockedUser : AuthError()

    @Serializable
    object RetryLimitReached : AuthError()

    @Serializable
    object RetryCooldown : AuthError()

    /**
     * Wraps a lower-level API failure instead of naming a fixed reason.
     */
    @Serializable
    data class Api(val error: ApiError) : AuthError()
}
