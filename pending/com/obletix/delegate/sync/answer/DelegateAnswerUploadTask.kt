/*
 * Uploads a submission's pending answers in one API call and records the result in local storage.
 * run reads the submission's sync entries, keeps the Answer entries that are not Completed and
 * sends their values. On success it stores the server's response and marks those entries
 * Completed. On an error, onError tracks an analytics event and treats NotFound and validation
 * errors as done. For other errors it raises each entry's retry count and asks for a retry, and it
 * gives up once any entry's count is above 10.
 */
package com.obletix.delegate.sync.answer

import arrow.core.Either
import com.obletix.analytics.Analytics
import com.obletix.api.ApiError
import com.obletix.api.feature.SubmissionApi
import com.obletix.delegate.sync.analytics.SubmissionSyncAnalyticsEvent
import com.obletix.log.Logger
import com.obletix.survey.answer.AnswerStorage
import com.obletix.survey.submission.SubmissionKey
import com.obletix.survey.submission.SubmissionStorage
import com.obletix.sync.SyncStatus
import com.obletix.sync.TaskResult
import com.obletix.sync.submission.SurveySyncEntry
import com.obletix.sync.submission.SurveySyncStorage
import com.obletix.sync.submission.answer.AnswerUploadTask

internal class DelegateAnswerUploadTask(
    private val analytics: Analytics,
    private val api: SubmissionApi,
    private val database: AnswerStorage,
    private val log: Logger,
    private val submission: SubmissionStorage,
    private val sync: SurveySyncStorage
): AnswerUploadTask {

    override suspend fun run(submissionId: Long): TaskResult {
        log.debug("[DelegateAnswerUploadTask] Run task for submission=$submissionId")
        // Entries are filtered by status before type, so only Answer entries that are not
        // Completed are sent, and entries of other kinds are left untouched.
        val answers = sync.get(SubmissionKey(submissionId)).filter { it.status != SyncStatus.Completed }.filterIsInstance<SurveySyncEntry.Answer>()
        if(answers.isEmpty()) {
            log.debug("[DelegateAnswerUploadTask] No answers to upload for submission=$submissionId")
            return TaskResult.Success
        }
        return when(val response = api.setAnswers(submissionId, answers.map { it.value })) {
            is Either.Right -> {
                log.debug("[DelegateAnswerUploadTask] Success for submission=${answers.first().submission}")
                // The server's response is written under the last entry's submission, while the
                // log line above names the first entry's submission.
                database.upsert(answers.last().submission, response.value)
                // Marking every sent entry Completed means the next run finds nothing pending and
                // returns Success without calling the API.
                sync.upsert(answers.map { it.copy(status = SyncStatus.Completed) })
                TaskResult.Success
            }
            is Either.Left -> onError(response.value, answers)
        }
    }

    private suspend fun onError(e: ApiError, answers: List<SurveySyncEntry.Answer>): TaskResult {
        log.debug("[DelegateAnswerUploadTask] Error submission=${answers.first().submission} error=$e")
        submission.get(answers.first().submission)?.let { analytics.track(SubmissionSyncAnalyticsEvent.Error(
            survey = it.survey,
            submission = it.id,
            reason = e.message
        )) }
        // NotFound and validation errors mark the entries Completed and report Success, so these
        // entries are never retried.
        if(e == ApiError.NotFound || e is ApiError.ValidationError) {
            sync.upsert(answers.map { it.copy(status = SyncStatus.Completed) })
            log.debug("[DelegateAnswerUploadTask] Ignoring validation error as it is not supported yet error=$e")
            return TaskResult.Success
        }
        if(answers.all { it.status == SyncStatus.Completed }) {
            log.debug("[DelegateAnswerUploadTask] All answers are uploaded for submission=${answers.first().submission}")
            return TaskResult.Success
        }
        // The limit is checked before counters are raised. An entry at Failed(retries = 11) stops
        // the task with Failed, while one at Failed(10) becomes Failed(11) below and returns
        // Retry.
        if(answers.any { val status = it.status; status is SyncStatus.Failed && status.retries > 10 }) {
            log.error(IllegalStateException("[DelegateAnswerUploadTask] Maximum number of retries reached for $answers"))
            return TaskResult.Failed
        }
        // New and InProgress entries start at Failed(1), Failed(n) becomes Failed(n + 1), and
        // Completed entries stay as they are.
        sync.upsert(answers.map {
            when(val status = it.status) {
                SyncStatus.New,
                is SyncStatus.InProgress -> it.copy(status = SyncStatus.Failed(retries = 1))
                is SyncStatus.Failed -> it.copy(status = SyncStatus.Failed(status.retries + 1))
                SyncStatus.Completed -> it
            }
        })
        log.debug("[DelegateAnswerUploadTask] Increased error counter and triggering retry for submission=${answers.first().submission}")
        return TaskResult.Retry
    }

}
