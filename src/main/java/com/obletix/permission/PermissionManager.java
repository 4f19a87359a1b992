/*
 * Checks one permission directly, or requests a list through a suspending call, and both give a
 * RequestPermissionResult.
 */
package com.obletix.permission;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PermissionManager {

    RequestPermissionResult check(final String permission);

    /**
     * This is a suspend function, so the result reaches the caller through the continuation.
     */
    Object request(
            final List<String> permissions,
            final Continuation<? super RequestPermissionResult> continuation
    );

}
