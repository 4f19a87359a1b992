/*
 * Closed set of verification-code authentication failures, serializable through
 * kotlinx.serialization; only the Api case carries data, wrapping an ApiError.
 */
package com.obletix.feature.auth.verification.code.domain.data

import com.obletix.api.ApiError
import kotlinx.serialization.Serializable

@Serializable
sealed class AuthError {

    @Serializable
    data class Api(
        val error: ApiError
    ) : AuthError()

    /**
     * The other cases are singleton objects with no payload.
     */
    @Serializable
    object RetryCooldown : AuthError()

    @Serializable
    object RetryLimitReached : AuthError()

    @Serializable
    object InvalidNumber : AuthError()

    @Serializable
    object BlockedUser : AuthError()

    @Serializable
    object InvalidCode : AuthError()

}
