/*
 * Task for authenticated users only that fetches the user profile. On success it passes the
 * profile to analytics, the log service and stored preferences.
 */
package com.obletix.maintenance.delegate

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

    override suspend fun run(): Either<TaskError, TaskResult> = api.get()
        .also { result ->
            if (result is Either.Left) {
                log.error(result.a)
            }
            // Analytics and the log service get the profile before it is saved, so an exception
            // from either one leaves preferences unchanged.
            if (result is Either.Right) {
                analytics.identify(result.b)
                log.identify(result.b.id)
                preferences.profile = result.b
            }
        }.fold(
            ifRight = { Either.right(TaskResult.COMPLETED) },
            ifLeft = { Either.left(TaskError.Api(it)) }
        )

}
