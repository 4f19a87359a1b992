/*
 * Re-initialises the feature configuration as a task that may run without authentication, unlike
 * the other refresh tasks alongside it.
 */
package com.obletix.maintenance.delegate.task

import arrow.core.Either
import com.obletix.config.FeatureConfig
import com.obletix.maintenance.Task
import com.obletix.maintenance.TaskError
import com.obletix.maintenance.TaskResult

class RefreshFeatureConfigTask(
    private val feature: FeatureConfig
) : Task {

    override val identifier: String = "refresh_feature_config"
    override val isAuthenticationRequired: Boolean = false

    override suspend fun run(): Either<TaskError, TaskResult> {
        return try {
            // Completion is reported as soon as init returns; anything it throws is wrapped as an
            // unknown task error instead of propagating.
            feature.init()
            return Either.right(TaskResult.COMPLETED)
        } catch (t: Throwable) {
            Either.left(TaskError.Unknown(t))
        }
    }
}
