/*
 * Runs maintenance tasks by string identifier, yielding either a TaskError or a TaskResult, and
 * lists task identifiers per authentication flag.
 */
package com.obletix.maintenance;

import arrow.core.Either;

import java.util.Set;

import kotlin.coroutines.Continuation;

public interface Maintenance {

    Object run(String identifier, Continuation<? super Either<? extends TaskError, ? extends TaskResult>> continuation);

    Set<String> getTasks(boolean authenticated);

}
