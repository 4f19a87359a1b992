/*
 * Syncs one stored submission to the server: unfinished answer entries are uploaded first through
 * AnswerUploadTask, then only the newest unfinished status change is sent through SubmissionApi.
 * Sync entries are read once at the start of run, and the API result is passed either to onSuccess
 * or to onError. onSuccess stores the returned submission, marks every pending status entry
 * completed and queues a cleanup entry. onError either treats NotFound and validation errors as
 * finished and queues cleanup, or records a retry count on the entry.
 */
package com.obletix.delegate.sync.submission

import arrow.core.Either
import com.obletix.analytics.Analytics
import com.obletix.api.ApiError
import com.obletix.api.feature.SubmissionApi
import com.obletix.delegate.sync.analytics.SubmissionSyncAnalyticsEvent
import com.obletix.log.Logger
import com.obletix.survey.SurveyKey
import com.obletix.survey.reminder.ReminderStorage
import com.obletix.survey.submission.Submission
import com.obletix.survey.submission.SubmissionKey
import com.obletix.survey.submission.SubmissionStorage
import com.obletix.sync.SyncStatus
import com.obletix.sync.TaskResult
import com.obletix.sync.submission.SubmissionSyncService
import com.obletix.sync.submission.SurveySyncEntry
import com.obletix.sync.submission.SurveySyncStorage
import com.obletix.sync.submission.answer.AnswerUploadTask
import com.obletix.sync.submission.submission.SubmissionSyncTask
import java.time.OffsetDateTime
import java.util.UUID

class DelegateSubmissionSyncTask(
    private val analytics: Analytics,
    private val answer: AnswerUploadTask,
    private val api: SubmissionApi,
    private val database: SubmissionStorage,
    private val log: Logger,
    private val reminders: ReminderStorage,
    private val sync: SurveySyncStorage,
    private val service: SubmissionSyncService
) : SubmissionSyncTask {

    override suspend fun run(id: Long): TaskResult {
        log.debug("[DelegateSubmissionSyncTask] Run task for submission=$id")
        // An unknown id ends the run as Failed before any reminder or sync state is touched.
        val submission = database.get(SubmissionKey(id)) ?: return TaskResult.Failed
        // Reminders for the survey are deleted whenever the submission exists, even if the run
        // later returns Retry or Failed.
        reminders.delete(SurveyKey(submission.survey))
        // Every later filter works on this single snapshot; storage is not re-read after the
        // answer upload.
        val entries = sync.get(SubmissionKey(id))

        // handle all answers if there are
        val answerEntries = entries.filter { it.status != SyncStatus.Completed }
            .filterIsInstance<SurveySyncEntry.Answer>()
        if (answerEntries.isNotEmpty()) {
            // Any non-Success result ends the run here, so no status change is sent while answers
            // are still outstanding.
            when (answer.run(id)) {
                // A Retry from the answer upload is passed on as Retry, and status changes wait
                // until all answers are uploaded.
                TaskResult.Failed -> return TaskResult.Failed
                TaskResult.Retry -> return TaskResult.Retry
                TaskResult.Success -> log.debug("[DelegateSubmissionSyncTask] Answer sync successful submission=$id")
            }
        }

        // check if there are submission entries if not return success
        val pending = entries.filterIsInstance<SurveySyncEntry.Submission.SetStatus>()
            .filter { it.status != SyncStatus.Completed }
        // If only answers were pending, a successful upload alone makes the run Success.
        if (pending.isEmpty()) {
            log.debug("[DelegateSubmissionSyncTask] No submission status changes for submission=$id")
            return TaskResult.Success
        }

        // check if there are media sync tasks if its pending retry
        val media = entries.filter { it.status != SyncStatus.Completed }
            .filterIsInstance<SurveySyncEntry.Media>()
        // This check runs after the status check, so unfinished media entries cause Retry only
        // when a status change is also waiting.
        if (media.isNotEmpty()) {
            log.debug("[DelegateSubmissionSyncTask] Postponing task as there are pending sync entries " +
                    "for submission=$id entries=$media")
            return TaskResult.Retry
        }

        // Only the last pending entry's value is sent, using the order returned by sync.get; with
        // pending statuses A then B, only B reaches the server.
        val last = pending.last()
        log.debug("[DelegateSubmissionSyncTask] Execute status change for submission=$id last=$last")
        val result = api.setStatus(
            id = id,
            status = last.value
        )
        return when (result) {
            is Either.Right -> onSuccess(result.value, pending)
            is Either.Left -> onError(result.value, last)
        }
    }

    private suspend fun onError(
        e: ApiError,
        entry: SurveySyncEntry.Submission.SetStatus
    ): TaskResult {
        log.debug("[DelegateSubmissionSyncTask] Error for entry=$entry error=$e")
        val submission = database.get(entry.submission)
        if (submission != null) {
            // The error event is tracked only when the submission is still stored locally; the
            // retry handling below runs either way.
            analytics.track(SubmissionSyncAnalyticsEvent.Error(submission.survey, submission.id, e.message))
        }
        return when {
            // NotFound is matched by equality and ValidationError by type; both end as Success, so
            // the scheduler does not retry them.
            e == ApiError.NotFound || e is ApiError.ValidationError -> {
                /**
                 * Validation errors are not supported yet, so the entry
                 * is marked as completed and the submission is cleaned up
                 */
                log.debug("[DelegateSubmissionSyncTask] Ignoring set status error as validation error is not supported " +
                        "yet for entry=$entry error=$e")
                sync.upsert(entry.copy(status = SyncStatus.Completed))
                log.debug("[DelegateSubmissionSyncTask] Scheduling submission cleanup for submission=${entry.submission}")
                service.sync(getCleanupEntry(entry))
                TaskResult.Success
            }
            else -> {
                // From New or InProgress a failure writes retries=1, and each later failure adds
                // one, so the count climbs from 1 to 11 over eleven failures. The twelfth failure
                // sees 11 > 10 and returns Failed without writing anything.
                when (val status = entry.status) {
                    is SyncStatus.InProgress, SyncStatus.New -> {
                        sync.upsert(entry.copy(status = SyncStatus.Failed(retries = 1)))
                        log.debug("[DelegateSubmissionSyncTask] Increased error counter and triggering " +
                                "retry for entry=$entry")
                        TaskResult.Retry
                    }
                    is SyncStatus.Failed -> {
                        if (status.retries > 10) {
                            log.error(IllegalStateException("Maximum number of retries reached for $entry"))
                            TaskResult.Failed
                        } else {
                            sync.upsert(entry.copy(status = SyncStatus.Failed(retries = status.retries + 1)))
                            log.debug("[DelegateSubmissionSyncTask] Increased error counter and triggering " +
                                    "retry for entry=$entry")
                            TaskResult.Retry
                        }
                    }
                    // Completed entries are filtered out of pending, so this branch only ends the
                    // run as Success with nothing written.
                    SyncStatus.Completed -> TaskResult.Success
                }
            }
        }
    }

    private suspend fun onSuccess(
        response: Submission,
        entries: List<SurveySyncEntry.Submission.SetStatus>
    ): TaskResult {
        log.debug("[DelegateSubmissionSyncTask] Success for submission=$response")
        analytics.track(SubmissionSyncAnalyticsEvent.Complete(response.survey, response.id))
        // The server's returned submission replaces the local copy.
        database.upsert(response)
        // Every pending entry is marked completed, not only the one sent, so earlier status
        // changes that were never sent are not sent later.
        sync.upsert(entries.map { it.copy(status = SyncStatus.Completed) })
        log.debug("[DelegateSubmissionSyncTask] Scheduling submission cleanup for submission=${response.id}")
        service.sync(getCleanupEntry(entries.last()))
        return TaskResult.Success
    }

    /**
     * Each call builds a new entry with a random UUID and the current time, so every successful or
     * ignored-error run queues its own separate cleanup.
     */
    private fun getCleanupEntry(
        entry: SurveySyncEntry.Submission.SetStatus
    ): SurveySyncEntry.Submission.Cleanup = SurveySyncEntry.Submission.Cleanup(
        id = UUID.randomUUID().toString(),
        submission = entry.submission,
        created = OffsetDateTime.now(),
        status = SyncStatus.New
    )
}
