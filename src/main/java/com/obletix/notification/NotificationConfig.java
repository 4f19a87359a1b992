/*
 * Enable check, initialisation, and token refresh exposed as a Kotlin suspend function.
 */
package com.obletix.notification;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NotificationConfig {

    boolean isEnabled();

    void init();

    Object refreshToken(final Continuation<? super Unit> continuation);

}
