package com.obletix.maintenance

import arrow.core.Either

/**
 * Maintenance tasks provider
 */
interface Maintenance {

    /**
     * Get a list of task identifiers
     *
     * @param includeAuthenticated Whether to include authenticated task names
     */
    fun getTasks(includeAuthenticated: Boolean): Set<String>

    /**
     * Run a [Task] for an identifier
     *
     * @param identifier [Task] identifier
     */
    suspend fun run(identifier: String): Either<TaskError, TaskResult>
}
