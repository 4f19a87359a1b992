/*
 * Maintenance task, for authenticated users only, that refreshes the notification token through
 * NotificationConfig.
 */
package com.obletix.maintenance.delegate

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

    /**
     * Returns right COMPLETED when refreshToken returns normally. Any throwable becomes a left
     * TaskError.Unknown carrying the cause, so DelegateMaintenance.run gets an Either instead of
     * an exception.
     */
    override suspend fun run(): Either<TaskError, TaskResult> =
        try {
            notification.refreshToken()
            Either.right(TaskResult.COMPLETED)
        } catch (e: Throwable) {
            Either.left(TaskError.Unknown(e))
        }
}
