/*
 * Converts an Apollo response into an Either of ApiError or the response's typed data.
 */
package com.obletix.api.apollo.data;

import arrow.core.Either;

import com.apollographql.apollo.api.Response;
import com.obletix.api.ApiError;

public interface ApiResultParser {

    <T> Either<ApiError, T> toEither(Response<T> response);

}
