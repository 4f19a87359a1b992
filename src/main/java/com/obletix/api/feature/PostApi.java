/*
 * Sets or clears a like on a post by id, yielding an ApiError or a Boolean.
 */
package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;

import kotlin.coroutines.Continuation;

public interface PostApi {

    Object setLike(long postId, boolean liked, Continuation<? super Either<? extends ApiError, Boolean>> continuation);

}
