/*
 * Runs a suspend request lambda and turns the Retrofit response it returns into an Either, mapping
 * HTTP status codes to ApiError variants and a successful body to the right side. Both entry
 * points apply the same ordered status checks. For error statuses, the error body is parsed with a
 * lazily built Moshi adapter into a map from each field to its first message. Coroutine
 * cancellation is rethrown, while any other throwable is logged and becomes a NetworkError.
 */
package com.obletix.api.retrofit.error

import arrow.core.Either
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.obletix.api.ApiError
import com.obletix.api.ApiError.AuthenticationError
import com.obletix.api.ApiError.NetworkError
import com.obletix.api.ApiError.NotFound
import com.obletix.api.ApiError.ValidationError
import com.obletix.log.LogService
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

internal class ApiResponseParser(
    private val log: LogService,
    private val moshi: Moshi,
) : ResponseParser {

    /**
     * Built on first use, so Moshi creates the adapter only when an error body actually has to be
     * parsed.
     */
    private val adapter: JsonAdapter<ApiErrorRestModel> by lazy {
        moshi.adapter<ApiErrorRestModel>(ApiErrorRestModel::class.java)
    }

    override suspend fun <T> toEither(request: suspend () -> Response<T>): Either<ApiError, T> = try {
        val response = request()

        // Branch order matters: 401, then 403 or 410, then 404, then 422 are checked before the
        // generic isSuccessful test, so these codes never fall through to NetworkError; for
        // example, a 410 yields a ValidationError carrying code 410.
        when {
            isAuthError(response) -> Either.left(AuthenticationError)
            isForbiddenError(response) || isGoneError(response) -> Either.left(ValidationError(getErrors(response), response.code()))
            isNotFoundError(response) -> Either.left(NotFound)
            isValidationError(response) -> {
                log.error(RuntimeException("API validation error ${response.message()}"))
                val error = ValidationError(getErrors(response), response.code())
                Either.left(error)
            }
            response.isSuccessful.not() -> Either.left(NetworkError(response.message()))
            else -> {
                // A successful status with a null body still becomes a NetworkError carrying the
                // status message, so the right side always holds a non-null T.
                val body = response.body()
                if (body == null) {
                    Either.left(NetworkError(response.message()))
                } else {
                    Either.right(body)
                }
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        log.error(e)
        Either.left(NetworkError(e.message))
    }

    /**
     * Applies the same status handling as toEither but never reads the success body, so any 2xx
     * response, including a 204 with no content, yields Unit.
     */
    override suspend fun toEmpty(request: suspend () -> Response<*>): Either<ApiError, Unit> = try {
        val response = request()

        when {
            isAuthError(response) -> Either.left(AuthenticationError)
            isForbiddenError(response) || isGoneError(response) -> Either.left(ValidationError(getErrors(response), response.code()))
            isNotFoundError(response) -> Either.left(NotFound)
            isValidationError(response) -> {
                log.error(RuntimeException("API validation error ${response.message()}"))
                val error = ValidationError(getErrors(response), response.code())
                Either.left(error)
            }
            response.isSuccessful.not() -> Either.left(NetworkError(response.message()))
            response.code() == 204 -> Either.right(Unit)
            else -> Either.right(Unit)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        log.error(e)
        Either.left(NetworkError(e.message))
    }

    private fun <T> isAuthError(response: Response<T>): Boolean {
        return response.code() == 401
    }

    private fun <T> isGoneError(response: Response<T>): Boolean {
        return response.code() == 410
    }

    private fun <T> isForbiddenError(response: Response<T>): Boolean {
        return response.code() == 403
    }

    private fun <T> isNotFoundError(response: Response<T>): Boolean {
        return response.code() == 404
    }

    private fun <T> isValidationError(response: Response<T>): Boolean {
        return response.code() == 422
    }

    /**
     * Falls back to a single "base" entry holding the status message when no error body parses, or
     * holding the body's message (an empty string if null) when the body has no data.errors.
     * Otherwise it keeps only fields with at least one message and takes the first, so {"email":
     * ["taken", "invalid"], "name": []} becomes {"email": "taken"}.
     */
    private fun <T> getErrors(response: Response<T>): Map<String, String> {
        val body = getErrorBody(response)

        if (body == null) return mapOf("base" to response.message())

        val errors = body.data?.errors

        if (errors == null) {
            val message = body.message ?: ""

            return mapOf("base" to message)
        }

        return errors
            .filterValues { it.isNotEmpty() }
            .mapValues { it.value[0] }
    }

    private fun <T> getErrorBody(response: Response<T>): ApiErrorRestModel? {
        val body = response.errorBody()
            ?: return null

        // string() reads and consumes the whole error body, which is why each status branch calls
        // getErrors at most once per response.
        return body.string()
            ?.let { getApiErrorRestModel(it) }
    }

    private fun getApiErrorRestModel(value: String): ApiErrorRestModel? {
        // An empty body returns null before any parsing, which leads getErrors to fall back to the
        // status message.
        if (value.isEmpty()) return null
        log.error(RuntimeException(value))
        return try {
            adapter.fromJson(value)
        } catch (e: Throwable) {
            log.error(e)
            null
        }
    }

}
