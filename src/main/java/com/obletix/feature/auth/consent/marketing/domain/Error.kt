/*
 * Models marketing-consent failures as a serializable sealed hierarchy in which every case exposes
 * a nullable message.
 */
package com.obletix.feature.auth.consent.marketing.domain

import com.obletix.api.ApiError
import kotlinx.serialization.Serializable

@Serializable
sealed class Error {
    abstract val message: String?

    @Serializable
    data class Unknown(
        override val message: String?,
    ): Error()

    @Serializable
    data class Api(
        private val error: ApiError
    ): Error() {
        // Forwards the private ApiError's message, so callers read text without touching the
        // error.
        override val message: String?
            get() = error.message
    }
}
