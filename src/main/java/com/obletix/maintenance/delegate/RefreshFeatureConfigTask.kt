/*
 * Maintenance task open to unauthenticated users that runs feature config initialisation again and
 * reports completion.
 */
package com.obletix.maintenance.delegate

import arrow.core.Either
import com.obletix.config.FeatureConfig
import com.obletix.maintenance.Task
import com.obletix.maintenance.TaskError
import com.obletix.maintenance.TaskResult

class RefreshFeatureConfigTask(private val feature: FeatureConfig) : Task {

    override val isAuthenticationRequired: Boolean = false

    override val identifier: String = "refresh_feature_config"

    override suspend fun run(): Either<TaskError, TaskResult> =
        try {
            feature.init()
            Either.right(TaskResult.COMPLETED)
        } catch (e: Throwable) {
            Either.left(TaskError.Unknown(e))
        }
}
