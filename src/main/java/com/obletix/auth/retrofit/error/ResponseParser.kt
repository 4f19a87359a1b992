package com.obletix.auth.retrofit.error

import arrow.core.Either
import com.obletix.error.ErrorResult
import retrofit2.Response

/**
 * Wraps a call that yields a Response<T> into an Either of ErrorResult or T.
 */
interface ResponseParser {
    suspend fun <T> toEither(function: suspend () -> Response<T>): Either<ErrorResult, T>
}
