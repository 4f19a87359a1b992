/*
 * One maintenance unit: its identifier, whether authentication is required, and a suspending run
 * yielding TaskError or TaskResult.
 */
package com.obletix.maintenance;

import arrow.core.Either;

import kotlin.coroutines.Continuation;

public interface Task {

    boolean isAuthenticationRequired();

    Object run(Continuation<? super Either<? extends TaskError, ? extends TaskResult>> continuation);

    String getIdentifier();

}
