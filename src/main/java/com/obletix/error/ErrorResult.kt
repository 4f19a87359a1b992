/*
 * Models a failure as an API reply with a message, per-field errors and a status code, an unknown
 * failure with an optional message, or a network failure; the sealed hierarchy allows exhaustive
 * matching.
 */
package com.obletix.error

import kotlinx.serialization.Serializable

@Serializable
sealed class ErrorResult {

    @Serializable
    data class Api(
            val error: String?,
            val errors: Map<String, String>,
            val code: Int
    ) : ErrorResult() {

        /**
         * Each flag checks one exact status code, so a 401 reply leaves all three false.
         */
        val isNotFoundError: Boolean
            get() = code == 404

        val isBadRequest: Boolean
            get() = code == 400

        val isForbiddenError: Boolean
            get() = code == 403
    }

    @Serializable
    data class Unknown(val error: String? = null) : ErrorResult()

    @Serializable
    object Network : ErrorResult()
}
