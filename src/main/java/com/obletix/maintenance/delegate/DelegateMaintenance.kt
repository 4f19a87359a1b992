/*
 * Serves maintenance requests from a fixed set of tasks, listing their identifiers, optionally
 * hiding authenticated ones, and running one chosen by identifier.
 */
package com.obletix.maintenance.delegate

import arrow.core.Either
import arrow.core.left
import com.obletix.maintenance.Maintenance
import com.obletix.maintenance.Task
import com.obletix.maintenance.TaskError
import com.obletix.maintenance.TaskResult

/**
 * Delegate Maintenance
 *
 * @param delegates Maintenance Tasks
 */
class DelegateMaintenance(private val delegates: Set<Task>) : Maintenance {

    override fun getTasks(includeAuthenticated: Boolean): Set<String> =
        if (includeAuthenticated) {
            // toSet merges tasks sharing an identifier.
            delegates.map { it.identifier }.toSet()
        } else {
            delegates
                .filter { !it.isAuthenticationRequired }
                .map { it.identifier }
                .toSet()
        }

    /**
     * Runs the first match in set iteration order; with none, returns a Left Unknown error instead
     * of throwing.
     */
    override suspend fun run(identifier: String): Either<TaskError, TaskResult> =
        delegates
            .firstOrNull { it.identifier == identifier }
            ?.run()
            ?: TaskError.Unknown(IllegalArgumentException("Task not found $identifier")).left()
}
