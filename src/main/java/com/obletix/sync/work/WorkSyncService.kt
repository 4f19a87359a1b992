/*
 * Initializes WorkManager by hand with a worker factory that hands the database, the log and the
 * sync tasks to the app's workers. It then clears the records of old finished work.
 */
package com.obletix.sync.work

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import com.obletix.database.SubmissionDatabase
import com.obletix.log.LogService
import com.obletix.sync.SyncService
import com.obletix.sync.work.factory.DelegateWorkerFactory
import com.obletix.sync.work.task.AppUsageSyncTask
import com.obletix.sync.work.task.SubmissionSyncTask

internal class WorkSyncService(
    private val context: Application,
    private val database: SubmissionDatabase,
    private val log: LogService,
    private val onAppUsageSync: AppUsageSyncTask,
    private val onSubmissionSync: SubmissionSyncTask
) : SyncService {
    override fun init() {
        val factory: DelegateWorkerFactory = DelegateWorkerFactory(
            database = database,
            log = log,
            onAppUsageSync = onAppUsageSync,
            onSubmissionSync = onSubmissionSync
        )
        val config: Configuration = Configuration.Builder()
            .setWorkerFactory(factory)
            .build()

        // WorkManager.initialize may only run once and before any getInstance call, so init must
        // come before any submission is scheduled.
        WorkManager.initialize(context, config)

        // Drops stored records of completed, failed or cancelled work.
        WorkManager.getInstance(context).pruneWork()
    }

}
