/*
 * Runs as a WorkManager coroutine job that syncs app usage for the current date through an
 * injected task and turns the task's outcome into the job's result.
 */
package com.obletix.sync.work.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.obletix.log.LogService
import com.obletix.sync.work.data.toResult
import com.obletix.sync.work.task.Task
import org.threeten.bp.LocalDate

public class AppUsageSyncWorker(
    context: Context, 
    params: WorkerParameters, 
    private val log: LogService,
    private val task: Task<LocalDate>
) : CoroutineWorker(context, params) {
    
    override suspend fun doWork(): Result {
        // Taken from the system clock in the default time zone on each run.
        val date = LocalDate.now() 
        log.debug("Started app usage sync worker for date=${date}")
        return task.sync(date).toResult()
    }
    
}
