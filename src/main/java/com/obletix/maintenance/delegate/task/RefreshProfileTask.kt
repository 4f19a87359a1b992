/*
 * Fetches the current user from the API. On success it identifies that user to analytics and
 * logging, then stores the profile in preferences. On failure it logs the error and returns it as
 * an API task error.
 */
package com.obletix.maintenance.delegate.task

import arrow.core.Either
import com.obletix.analytics.Analytics
import com.obletix.api.feature.UserApi
import com.obletix.log.LogService
import com.obletix.maintenance.Task
import com.obletix.maintenance.TaskError
import com.obletix.maintenance.TaskResult
import com.obletix.preferences.feature.UserPreferences

class RefreshProfileTask(
    private val analytics: Analytics,
    private val api: UserApi,
    private val log: LogService,
    private val preferences: UserPreferences
) : Task {

    override val identifier: String = "refresh_profile"
    override val isAuthenticationRequired: Boolean = true

    override suspend fun run(): Either<TaskError, TaskResult> =
        api.get().fold({ error ->
            log.error(error)
            // The API's own error value is kept inside TaskError.Api rather than wrapped as an
            // unknown error.
            Either.left(TaskError.Api(error))
        }) { user ->
            analytics.identify(user)
            log.identify(user.id)
            // The stored profile is replaced only after both identify calls have returned.
            preferences.profile = user
            Either.right(TaskResult.COMPLETED)
        }
}
