/*
 * Models API failures as a serializable sealed hierarchy of Throwables, so callers can throw them
 * and match exhaustively on the five cases.
 */
package com.obletix.api

import kotlinx.serialization.Serializable

@Serializable
sealed class ApiError : Throwable() {

    @Serializable object AuthenticationError : ApiError()

    @Serializable object NotFound : ApiError()

    /**
     * The code defaults to 422, and the two checks below test it for 403 and 404.
     */
    @Serializable data class ValidationError(val errors: Map<String, String> = emptyMap(),
                                             val code: Int = 422): ApiError() {

        // Defaults to the first validation message, or empty when there is none
        override val message: String = errors.values.firstOrNull().orEmpty()

        fun isForbiddenError(): Boolean = code == 403

        fun isNotFoundError(): Boolean = code == 404

    }

    @Serializable data class ParseError(override val message: String?): ApiError()

    @Serializable data class NetworkError(override val message: String?): ApiError()

}
