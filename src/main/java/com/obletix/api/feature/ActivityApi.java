/*
 * Fetches the user's activity as a suspending call that completes with an ApiError or a
 * GetUserActivityResult.
 */
package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.api.feature.response.GetUserActivityResult;

import kotlin.coroutines.Continuation;

public interface ActivityApi {

    Object getUserActivity(Continuation<? super Either<? extends ApiError, GetUserActivityResult>> continuation);

}
