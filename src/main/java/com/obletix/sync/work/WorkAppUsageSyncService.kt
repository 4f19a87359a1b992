package com.obletix.sync.work

import android.app.Application
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.obletix.sync.SyncService
import com.obletix.sync.work.worker.AppUsageSyncWorker
import java.util.concurrent.TimeUnit

internal class WorkAppUsageSyncService(
    private val context: Application
) : SyncService {
    /**
     * Schedules the daily app usage sync once; KEEP leaves an already scheduled chain alone.
     */
    override fun init() {
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val work: PeriodicWorkRequest = PeriodicWorkRequest.Builder(AppUsageSyncWorker::class.java, 1, TimeUnit.DAYS)
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                "app-usage",
                ExistingPeriodicWorkPolicy.KEEP,
                work
            )
    }

}
