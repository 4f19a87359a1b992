/*
 * Builds the app's workers for WorkManager by matching the requested class name. It injects the
 * shared database, log and task objects, which a plain reflective constructor could not supply.
 */
package com.obletix.sync.work.factory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.obletix.database.SubmissionDatabase
import com.obletix.log.LogService
import com.obletix.sync.work.task.AppUsageSyncTask
import com.obletix.sync.work.task.SubmissionSyncTask
import com.obletix.sync.work.worker.AppUsageSyncWorker
import com.obletix.sync.work.worker.SubmissionSyncWorker

internal class DelegateWorkerFactory(
    private val database: SubmissionDatabase,
    private val log: LogService,
    private val onAppUsageSync: AppUsageSyncTask,
    private val onSubmissionSync: SubmissionSyncTask
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Matches the fully qualified class name stored with each work request; a null return lets
        // WorkManager fall back to building any other worker class by reflection.
        return when(workerClassName) {
            AppUsageSyncWorker::class.java.name -> AppUsageSyncWorker(
                context = appContext,
                params = workerParameters,
                log = log,
                task = onAppUsageSync
            )
            // Only the submission worker receives the database.
            SubmissionSyncWorker::class.java.name -> SubmissionSyncWorker(
                appContext = appContext,
                workerParams = workerParameters,
                database = database,
                log = log,
                task = onSubmissionSync
            )
            else -> null
        }
    }
}
