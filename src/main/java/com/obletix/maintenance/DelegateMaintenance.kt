/*
 * Exposes a set of maintenance tasks by identifier and runs one on request. Unauthenticated
 * callers are listed only the tasks that don't require authentication.
 */
package com.obletix.maintenance

import arrow.core.Either

class DelegateMaintenance(private val delegates: Set<Task>) : Maintenance {

    override fun getTasks(isAuthenticated: Boolean): Set<String> =
    if (isAuthenticated) {
        delegates.map { it.identifier }.toSet()
    } else {
        delegates.filter { !it.isAuthenticationRequired }.map { it.identifier }.toSet()
    }

    override suspend fun run(identifier: String): Either<TaskError, TaskResult> {
        // run does not check isAuthenticationRequired. It runs the first task with a matching
        // identifier, and an unknown identifier returns a left TaskError.Unknown.
        val delegate = delegates.firstOrNull { it.identifier == identifier }

        return if (delegate == null) {
            Either.left(TaskError.Unknown(IllegalArgumentException("Task not found $identifier")))
        } else {
            delegate.run()
        }
    }
}
