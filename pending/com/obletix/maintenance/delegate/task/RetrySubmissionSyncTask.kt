/*
 * Retries syncing for submissions in a draft, ineligible or completed status that are still marked
 * unsynced. Each submission is pushed first, then its unsynced media. Any throwable along the way
 * ends the run as an unknown task error.
 */
package com.obletix.maintenance.delegate.task

import arrow.core.Either
import com.obletix.database.SubmissionDatabase
import com.obletix.maintenance.Task
import com.obletix.maintenance.TaskError
import com.obletix.maintenance.TaskResult
import com.obletix.submission.SubmissionStatus
import com.obletix.sync.SubmissionSyncService
import kotlinx.coroutines.rx2.await

class RetrySubmissionSyncTask(
    private val database: SubmissionDatabase,
    private val sync: SubmissionSyncService
) : Task {
    override val identifier: String = "retry_submission_sync"
    override val isAuthenticationRequired: Boolean = true

    override suspend fun run(): Either<TaskError, TaskResult> {
        return try {
            val submissions = database.getSubmissionList().await()
                .filter {
                    // Only these three statuses qualify, so an unsynced submission in any other
                    // status is left alone.
                    listOf(
                        SubmissionStatus.DRAFT,
                        SubmissionStatus.INELIGIBLE,
                        SubmissionStatus.COMPLETED
                    ).contains(it.status)
                }
                .filter { !it.isSynced }
            // An empty result, including an empty database, reports SKIPPED rather than COMPLETED.
            if (submissions.isEmpty()) return Either.right(TaskResult.SKIPPED)
            submissions.forEach { submission ->
                sync.submission(submission.id)
                // Media are looked up per submission after that submission's sync call, and each
                // unsynced item is passed on by its submission and question.
                database.getSubmissionMediaList(submission.id).await()
                    .filter { !it.isSynced }
                    .forEach { media ->
                        sync.media(media.submission, media.question)
                    }
            }
            return Either.right(TaskResult.COMPLETED)
        } catch (t: Throwable) {
            Either.left(TaskError.Unknown(t))
        }
    }
}
