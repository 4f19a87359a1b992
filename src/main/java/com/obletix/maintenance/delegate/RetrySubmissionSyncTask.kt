/*
 * Retries syncing stored submissions. It loads all submissions, keeps the unsynced ones in draft,
 * ineligible or completed status, and asks the sync service to sync each by id. When none match,
 * the result is SKIPPED. Any thrown error becomes an Unknown task error; otherwise the result is
 * COMPLETED.
 */
package com.obletix.maintenance.delegate

import arrow.core.Either
import com.obletix.database.SubmissionDatabase
import com.obletix.maintenance.Task
import com.obletix.maintenance.TaskError
import com.obletix.maintenance.TaskResult
import com.obletix.submission.SubmissionStatus
import com.obletix.sync.SubmissionSyncService
import kotlinx.coroutines.rx2.await

class RetrySubmissionSyncTask(
    private val submissions: SubmissionDatabase,
    private val sync: SubmissionSyncService
): Task {
    override val identifier: String = "retry_submission_sync"
    override val isAuthenticationRequired: Boolean = true

    override suspend fun run(): Either<TaskError, TaskResult> {
        try {
            submissions.getSubmissionList().await().filter { submission ->
                submission.status in listOf(
                    SubmissionStatus.DRAFT,
                    SubmissionStatus.INELIGIBLE,
                    SubmissionStatus.COMPLETED
                ) && submission.isSynced() == false
            }.also {
                // This non-local return leaves run at once, so nothing is synced when the filter
                // matched no submission.
                if (it.isEmpty()) return Either.right(TaskResult.SKIPPED)
            }.forEach {
                // Syncs run one after another. A throw from any of them stops the rest and is
                // returned as a left by the catch below.
                sync.submission(it.id)
            }
        } catch (error: Throwable) {
            return Either.left(TaskError.Unknown(error))
        }

        return Either.right(TaskResult.COMPLETED)
    }
}
