/*
 * Contract for wrapping a suspend Retrofit call into an Either of ApiError and either the response
 * body or Unit.
 */
package com.obletix.api.retrofit.error

import arrow.core.Either
import com.obletix.api.ApiError
import retrofit2.Response

internal interface ResponseParser {

    suspend fun <T> toEither(request: suspend () -> Response<T>): Either<ApiError, T>

    suspend fun toEmpty(request: suspend () -> Response<*>): Either<ApiError, Unit>

}
