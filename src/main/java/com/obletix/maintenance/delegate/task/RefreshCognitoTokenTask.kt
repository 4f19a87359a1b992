/*
 * Refreshes the remote storage's authentication as a maintenance task that requires an
 * authenticated user.
 */
package com.obletix.maintenance.delegate.task

import arrow.core.Either
import com.obletix.maintenance.Task
import com.obletix.maintenance.TaskError
import com.obletix.maintenance.TaskResult
import com.obletix.remote.RemoteStorage

class RefreshCognitoTokenTask(
    private val remote: RemoteStorage
) : Task {
    override val identifier: String = "refresh_cognito_token"
    override val isAuthenticationRequired: Boolean = true

    override suspend fun run(): Either<TaskError, TaskResult>  =
        try {
            remote.refresh()
            Either.right(TaskResult.COMPLETED)
        } catch (t: Throwable) {
            Either.left(TaskError.Unknown(t))
        }
}
