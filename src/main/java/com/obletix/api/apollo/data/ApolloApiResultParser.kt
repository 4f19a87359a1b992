/*
 * Turns an Apollo GraphQL Response into an Arrow Either, with an ApiError on the left and data on
 * the right. toEither is the entry point: errors go to errorsToApiError, whose helpers read each
 * error's path and extensions attributes into field keys and a numeric code. A response with no
 * errors but null data is logged and reported as a parse error.
 */
package com.obletix.api.apollo.data

import arrow.core.Either
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response
import com.obletix.api.ApiError
import com.obletix.log.LogService

internal class ApolloApiResultParser(private val log: LogService) : ApiResultParser {
    /**
     * A path that is not a list yields an empty list, which error() then maps to the base key.
     */
    private fun getPath(error: Any?): List<String> = when (error) {
        is List<*> -> error.map { it.toString() }
        else -> emptyList()
    }

    private fun getExtensions(error: Any?): Map<String, String> = when (error) {
        is Map<*, *> -> error
            .mapKeys { it.key.toString() }
            .mapValues { it.value.toString() }
        else -> emptyMap()
    }

    /**
     * Takes the code from the first error whose extensions hold an integer-parsable code, so a
     * code such as "abc" is skipped; if no error qualifies, the result is 422.
     */
    private fun getCode(errors: List<Error>): Int {
        return errors.mapNotNull {
            val extensions = getExtensions(it.customAttributes["extensions"])
            extensions["code"]?.toIntOrNull()
        }.firstOrNull() ?: 422
    }

    private fun Error.error(): Pair<String, String> {
        val path = getPath(this.customAttributes["path"]).lastOrNull() ?: "base"
        return Pair(path, this.message)
    }

    private fun errorsToApiError(errors: List<Error>): ApiError {
        // With several errors, each message is keyed by its last path segment: path [createUser,
        // email] gives email. toMap keeps the later message when two errors share a key.
        return if (errors.size > 1) {
            ApiError.ValidationError(
                errors = errors.map { it.error() }.toMap(),
                code = getCode(errors)
            )
        } else {
            // A single error is always put under base, ignoring its path and code, and an empty
            // list becomes NetworkError.
            errors.firstOrNull()?.let {
                ApiError.ValidationError(errors = mapOf("base" to it.message))
            } ?: ApiError.NetworkError(null)
        }
    }

    override fun <T> toEither(response: Response<T>): Either<ApiError, T> {
        return if (response.hasErrors()) {
            val errors = response.errors
            if (errors.isNullOrEmpty()) {
                Either.left(ApiError.NetworkError(null))
            } else {
                Either.left(errorsToApiError(errors))
            }
        } else {
            val data = response.data
            if (data == null) {
                log.error(RuntimeException("Response has no data $response"))
                Either.left(ApiError.ParseError("No data"))
            } else {
                Either.right(data)
            }
        }
    }
}
