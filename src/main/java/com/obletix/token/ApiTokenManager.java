/*
 * Delivers an ApiTokenResult asynchronously through a Kotlin suspending call.
 */
package com.obletix.token;

import kotlin.coroutines.Continuation;

public interface ApiTokenManager {
    Object getApiToken(Continuation<? super ApiTokenResult> continuation);
}
