package com.obletix.maintenance

import arrow.core.Either

/**
 * Maintenance Task
 */
interface Task  {

    /**
     * Unique identifier
     */
    val identifier: String

    /**
     * Whether the task requires authentication
     */
    val isAuthenticationRequired: Boolean

    /**
     * Run the task
     */
    suspend fun run(): Either<TaskError, TaskResult>
}
