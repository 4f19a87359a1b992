/*
 * Declares a suspending show call and an isAvailable check for an app review.
 */
package com.obletix.review;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AppReview {

    /**
     * Seen from Java this is a Kotlin suspend function: the continuation receives Unit when it
     * completes.
     */
    public Object show(final Continuation<? super Unit> continuation);

    public boolean isAvailable();

}
