/*
 * Converts Retrofit calls into Either values, with a parsed body on the right and an ApiError on
 * the left. toEither runs the call, sorts the response by status, and for error statuses reads the
 * JSON error body through a lazily created Moshi adapter. That body is flattened into a
 * field-to-message map. Raw error bodies and parse failures go to the logger.
 */
package com.obletix.retrofit.dependency

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.obletix.api.ApiError
import com.obletix.log.Logger
import com.obletix.retrofit.obletix.error.ApiErrorRestModel
import com.obletix.translation.ErrorTranslations
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

class RetrofitResponseParser(
    private val log: Logger,
    private val translations: ErrorTranslations,
    private val moshi: Moshi
) {

    private val adapter: JsonAdapter<ApiErrorRestModel> by lazy {
        moshi.adapter(ApiErrorRestModel::class.java)
    }

    /**
     * Any throwable other than cancellation from the call or the parsing below is logged and returned as NetworkError
     * carrying the exception message.
     */
    suspend fun <T: Any> toEither(function: suspend () -> Response<T>): Either<ApiError<String>, T> = try {
        val response = function()
        when {
            response.isAuthError() -> getErrors(response).let {
                ApiError.ValidationError(it, response.code()).left()
            }
            response.isForbiddenError() -> getErrors(response).let {
                ApiError.ValidationError(it, response.code()).left()
            }
            // Any unsuccessful response other than 304 lands here as a ValidationError carrying
            // the flattened field messages and the HTTP code.
            response.isValidationError() -> getErrors(response).let {
                ApiError.ValidationError(it, response.code()).left()
            }
            // Unsuccessful responses that reach this branch, such as 304, carry only the HTTP
            // status message.
            response.isSuccessful.not() -> ApiError.NetworkError(response.message()).left()
            else -> response.body()?.right()
                ?: ApiError.NetworkError(response.message()).left()
        }
    } catch (ex: Throwable) {
        // Rethrown so that coroutine cancellation still propagates to the caller.
        if (ex is CancellationException) throw ex
        log.error(ex)
        ApiError.NetworkError(ex.message).left()
    }

    // Keeps the first message of every field that has any
    private fun getErrors(response: Response<*>): Map<String, String> {
        // Example: errors {"email":["bad","taken"],"name":[]} gives {"email":"bad"}. When no field
        // has a message, the result is "base" mapped to the body message, or to "" if there is
        // none. When no body can be parsed, "base" maps to the translated network error.
        return response.getErrorBody()?.let { body ->
            body.data?.errors?.filterValues { it.isNotEmpty() }?.mapValues { entry -> entry.value[0] }?.takeIf { it.isNotEmpty() }
                ?: mapOf("base" to (body.message ?: ""))
        } ?: mapOf("base" to translations.networkError)
    }

    private fun Response<*>.getErrorBody(): ApiErrorRestModel? {
        // The error body is read as a string and consumed, so it is fetched once per error
        // response.
        return this.errorBody()?.string()?.let { body -> getApiErrorRestModel(body) }
    }

    private fun getApiErrorRestModel(body: String): ApiErrorRestModel? {
        return if(body.isEmpty()) null else {
            // The raw body is logged before parsing, so it is recorded even if the JSON is
            // malformed.
            log.error(RuntimeException(body))
            try {
                // A parse exception is logged and yields null, which makes getErrors fall back to
                // the translated network error.
                adapter.fromJson(body)
            } catch (ex: Throwable) { log.error(ex); null }
        }
    }

    private fun Response<*>.isAuthError() = isSuccessful && code() == 401
    private fun Response<*>.isForbiddenError() = isSuccessful && code() == 403
    private fun Response<*>.isValidationError() = when {
        isSuccessful -> false
        code() in listOf(200, 201, 202, 203, 204, 205, 206) -> false
        code() == 304 -> false
        else -> true
    }
}
