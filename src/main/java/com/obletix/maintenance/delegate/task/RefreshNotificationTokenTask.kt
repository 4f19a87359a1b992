/*
 * Asks the notification configuration to refresh its token, as a task that requires authentication
 * and reports COMPLETED once the call returns.
 */
package com.obletix.maintenance.delegate.task

import arrow.core.Either
import com.obletix.maintenance.Task
import com.obletix.maintenance.TaskError
import com.obletix.maintenance.TaskResult
import com.obletix.notification.NotificationConfig

class RefreshNotificationTokenTask(
    private val notification: NotificationConfig
) : Task {

    override val identifier: String = "refresh_notification_token"
    override val isAuthenticationRequired: Boolean = true

    override suspend fun run(): Either<TaskError, TaskResult> {
        return try {
            notification.refreshToken()
            return Either.right(TaskResult.COMPLETED)
        } catch (t: Throwable) {
            // Every failure, of whatever kind, maps to the same unknown error, so callers cannot
            // tell causes apart by type.
            Either.left(TaskError.Unknown(t))
        }
    }
}
