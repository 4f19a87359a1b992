/*
 * Sends a notification token as a suspending call that yields an ApiError or a Boolean.
 */
package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;

import kotlin.coroutines.Continuation;

public interface NotificationApi {

    Object setNotificationToken(String token, Continuation<? super Either<? extends ApiError, Boolean>> continuation);

}
