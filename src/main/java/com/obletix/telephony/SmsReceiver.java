/*
 * Describes an SMS source that has a stream of results, a suspending setup step and a way to push
 * results in.
 */
package com.obletix.telephony;

import arrow.core.Either;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SmsReceiver {
    Flow<SmsResult> getMessages();

    /**
     * Suspending Kotlin signature whose result, either a Throwable or a Boolean, is delivered
     * through the continuation.
     */
    Object init(Continuation<? super Either<? extends Throwable, Boolean>> continuation);

    void dispatch(SmsResult result);
}
