/*
 * Runs a Retrofit call and folds its outcome into an Either: a 2xx body becomes Right, while error
 * statuses become ErrorResult.Api with per-field messages read from the error body. A 2xx with a
 * null body, a 304, or any thrown exception becomes ErrorResult.Network, and cancellation is
 * rethrown.
 */
package com.obletix.auth.retrofit.error

import arrow.core.Either
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.obletix.error.ErrorResult
import com.obletix.log.LogService
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

internal class ApiResponseParser(private val log: LogService, private val moshi: Moshi,
        private val error: String): ResponseParser {

    private val adapter: JsonAdapter<ApiErrorRestModel> by lazy {
        moshi.adapter<ApiErrorRestModel>(ApiErrorRestModel::class.java)
    }

    override suspend fun <T> toEither(function: suspend () -> Response<T>): Either<ErrorResult, T> =
            try {
        // The checks run in order, and isValidationError matches every non-2xx code except 304, so
        // the !isSuccessful branch is reached only by 304.
        function().run {
            when {
                // Non-2xx responses not matched by the checks below are network errors.
                isAuthError() -> Either.left(ErrorResult.Api(error, getErrors(), code()))
                isForbiddenError() -> Either.left(ErrorResult.Api(error, getErrors(), code()))
                isValidationError() -> Either.left(ErrorResult.Api(error, getErrors(),
                        code()))
                !isSuccessful -> Either.left(ErrorResult.Network)
                else -> body()?.let { Either.right(it) } ?: Either.left(ErrorResult.Network)
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not turned into a network error by the
        // Throwable catch below.
        throw e
    } catch (e: Throwable) {
        log.error(e)
        Either.left(ErrorResult.Network)
    }

    /**
     * Keeps the first message for each field and drops fields with empty lists, e.g. {email:
     * [taken, invalid], name: []} gives {email: taken}. Only when data or errors is null does it
     * fall back to base with the message, or with an empty string.
     */
    private fun sanitizeErrors(model: ApiErrorRestModel): Map<String, String> {
        return model.data?.errors
           ?.filterValues { it.isNotEmpty() }
           ?.mapValues { it.value.first() } ?: mapOf("base" to (model.message ?: ""))
    }

    private fun <T> Response<T>.getErrors() = getErrorBody()?.let(::sanitizeErrors)
           ?: mapOf("base" to error)

    private fun <T> Response<T>.getErrorBody() = errorBody()?.string()?.run {
        apiErrorRestModel
    }

    private val String.apiErrorRestModel: ApiErrorRestModel?
        get() = when {
            isEmpty() -> null
            else -> {
                log.error(RuntimeException(this))
                try {
                    adapter.fromJson(this)
                } catch(e: Throwable) {
                    log.error(e)
                    null
                }
            }
        }

    private fun <T> Response<T>.isAuthError() = !isSuccessful && code() == 401
    private fun <T> Response<T>.isForbiddenError() = !isSuccessful && code() == 403
    /**
     * Matches any non-2xx code except 304.
     */
    private fun <T> Response<T>.isValidationError() =
            !isSuccessful && (code() !in 200..206 && code() != 304)
}
