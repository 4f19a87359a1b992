/*
 * Runs as a WorkManager coroutine job that loads one submission by the id passed in its input
 * data, then syncs it through an injected task and maps the outcome to the job's result.
 */
package com.obletix.sync.work.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.obletix.database.SubmissionDatabase
import com.obletix.log.LogService
import com.obletix.submission.Submission
import com.obletix.sync.work.data.toResult
import com.obletix.sync.work.task.Task

public class SubmissionSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val database: SubmissionDatabase,
    private val log: LogService,
    private val task: Task<Submission>
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Read once at construction; -1 when the "submission" key is absent from the input data.
     */
    private val submission: Long = workerParams.inputData.getLong("submission", -1L)

    override suspend fun doWork(): Result {
        log.debug("Init submission sync worker for submission=${submission}")

        val data = database.get(submission)
        if(data == null) {
            log.debug("No submission found skipping work for submission=${submission}") 
            // Returns failure rather than retry, so this work ends without another attempt.
            return Result.failure()
        }
        
        log.debug("Started submission sync submission=${submission}")
        return task.sync(data).toResult()
    }
    
}
