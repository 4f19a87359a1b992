/*
 * Gets, updates and deletes a user profile through suspending calls yielding ApiError or a result:
 * UserProfile for get and update, Kotlin's Unit for delete.
 */
package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.user.UserProfile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UserApi {

    Object get(Continuation<? super Either<? extends ApiError, UserProfile>> continuation);

    Object update(UserProfile user, Continuation<? super Either<? extends ApiError, UserProfile>> continuation);

    Object delete(Continuation<? super Either<? extends ApiError, Unit>> continuation);

}
