/*
 * Queues the background upload of one submission: each call builds a WorkManager request for
 * SubmissionSyncWorker. The request carries the id under the key "submission" and may only run
 * while a network connection is available.
 */
package com.obletix.sync.work

import android.app.Application
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.obletix.sync.SubmissionSyncService
import com.obletix.sync.work.worker.SubmissionSyncWorker
import java.util.concurrent.TimeUnit

internal class WorkSubmissionSyncService(
    private val context: Application
) : SubmissionSyncService {
    override fun submission(id: Long) {
        // Each submission id gets its own unique name, so repeated calls for the same submission
        // chain together.
        val name: String = "submission-$id"
        val data: Data = Data.Builder()
            .putLong("submission", id)
            .build()
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val work: OneTimeWorkRequest = OneTimeWorkRequest.Builder(SubmissionSyncWorker::class.java)
            .setConstraints(constraints)
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10_000, TimeUnit.MILLISECONDS)
            .build()

        // APPEND_OR_REPLACE runs this request after any unfinished work of the same name, or
        // starts a new chain if that work failed or was cancelled.
        WorkManager.getInstance(context)
            .beginUniqueWork(
                name,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                work
            )
            .enqueue()
    }

}
