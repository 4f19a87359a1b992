/*
 * Drives one local submission through staged upload: answers first, then media, then the status
 * change to the API, stopping at the first stage that does not succeed. A stage's Failure goes to
 * onError, which counts retries on the stored submission and eventually gives up, while a stage's
 * Retry goes to onRetry, which leaves the counter alone. A successful status call deletes the
 * local row and refreshes the feed cards for the last known location. A submission whose status is
 * not one of those sent to the API is saved back with its sync state reset.
 */
package com.obletix.sync.work.task

import arrow.core.Either
import com.obletix.analytics.Analytics
import com.obletix.api.ApiError
import com.obletix.api.feature.FeedApi
import com.obletix.api.feature.SubmissionApi
import com.obletix.database.FeedDatabase
import com.obletix.database.SubmissionDatabase
import com.obletix.log.LogService
import com.obletix.preferences.feature.LocationPreferences
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionStatus
import com.obletix.sync.FailReason
import com.obletix.sync.SyncState
import com.obletix.sync.work.data.SyncAnalyticsEvent
import com.obletix.sync.work.data.SyncResult

class SubmissionSyncTask(
    private val analytics: Analytics,
    private val api: SubmissionApi,
    private val answers: AnswerSyncTask,
    private val feed: FeedApi,
    private val feedDatabase: FeedDatabase,
    private val location: LocationPreferences,
    private val media: MediaSyncTask,
    private val database: SubmissionDatabase,
    private val log: LogService
) : Task<Submission> {

    /**
     * An already-synced submission is reported as Failure, not Success, and nothing is written to
     * the database.
     */
    override suspend fun sync(submission: Submission): SyncResult = if (submission.isSynced()) {
        log.debug("Submission is already synced skipping task for submission=$submission")
        SyncResult.Failure(IllegalStateException("Submission is already synced"))
    } else {
        log.debug("Start answer sync for submission=$submission")
        val answerResult = answers.sync(submission)
        when (answerResult) {
            is SyncResult.Failure -> {
                log.debug("Abort result from answer sync for submission=$submission")
                onError(submission, answerResult.error)
            }
            is SyncResult.Success -> {
                log.debug("Answer sync completed continue submission sync for submission=$submission")
                syncMedia(submission)
            }
            is SyncResult.Retry -> {
                log.debug("Retry result from answer sync for submission=$submission")
                onRetry(submission, answerResult.error)
            }
        }
    }

    /**
     * DRAFT, INELIGIBLE and NOT_APPROVED skip the media upload but still continue to
     * syncSubmission, where their status is sent.
     */
    private suspend fun syncMedia(submission: Submission): SyncResult = if (submission.status in listOf(SubmissionStatus.DRAFT, SubmissionStatus.INELIGIBLE, SubmissionStatus.NOT_APPROVED)) {
        log.debug("Submission is canceled skip media sync for submission=$submission")
        syncSubmission(submission)
    } else {
        log.debug("Start media sync for submission=$submission")
        val mediaResult = media.sync(submission)
        when (mediaResult) {
            is SyncResult.Failure -> {
                log.debug("Abort result from media sync for submission=$submission")
                onError(submission, mediaResult.error)
            }
            is SyncResult.Success -> {
                log.debug("Media sync completed continue submission sync for submission=$submission")
                syncSubmission(submission)
            }
            is SyncResult.Retry -> {
                log.debug("Retry result from media sync for submission=$submission")
                onRetry(submission, mediaResult.error)
            }
        }
    }

    /**
     * Only these four statuses are sent to the API. COMPLETED is sent but, unlike the other three,
     * still uploads media first. Any other status is upserted with resetSync and reported as
     * Success without an API call.
     */
    private suspend fun syncSubmission(submission: Submission): SyncResult = if (submission.status in listOf(SubmissionStatus.DRAFT, SubmissionStatus.INELIGIBLE, SubmissionStatus.COMPLETED, SubmissionStatus.NOT_APPROVED)) {
        log.debug("Sending submission status change to API for submission=$submission")
        val statusResult = api.setSubmissionStatus(submission.id, submission.status)
        if (statusResult is Either.Left) {
            log.error(statusResult.a)
            analytics.track(SyncAnalyticsEvent.Error(submission.id, statusResult.a.message))
        }
        // The local copy is deleted before the feed refresh. The refresh runs only when a last
        // location is stored, and a failed card fetch is ignored, so the result is Success either
        // way.
        if (statusResult is Either.Right) {
            analytics.track(SyncAnalyticsEvent.Complete(submission.id))
            log.debug("Submission sync complete. Remove local copy for submission=$submission")
            database.delete(submission.id)
            val lastLocation = Either.fromNullable(location.last)
            if (lastLocation is Either.Right) {
                feed.getCardList(lastLocation.b).also { result ->
                    if (result is Either.Right) {
                        feedDatabase.replace(result.b)
                    }
                }
            }
            SyncResult.Success
        } else {
            // statusResult can only be Left here, because the Right case is handled in the branch
            // above.
            onError(submission, (statusResult as Either.Left).a)
        }
    } else {
        database.upsert(submission.resetSync())
        SyncResult.Success
    }

    /**
     * A forbidden validation error deletes the local copy and ends with Failure, whatever the
     * retry count. Every other error is passed to the retry counter below.
     */
    private suspend fun onError(submission: Submission, e: Throwable?): SyncResult {
        return if (e is ApiError.ValidationError && e.isForbiddenError()) {
            log.debug("API returned validation error. Delete local copy submission=$submission")
            database.delete(submission.id)
            SyncResult.Failure(e)
        } else {
            // Worked example: first error at count 0 stores 1 and returns Retry, second stores 2
            // and returns Retry, third sees 2, resets sync, marks Failed(TIMEOUT) and returns
            // Failure. This allows at most two retries through this path.
            when (submission.syncRetryCount) {
                0, 1 -> {
                    log.debug("Retry counter at=${submission.syncRetryCount}. Queue submission sync retry for submission=$submission")
                    database.upsert(submission.copy(syncRetryCount = submission.syncRetryCount + 1))
                    SyncResult.Retry(e)
                }
                else -> {
                    log.debug("Retry counter at=${submission.syncRetryCount}. Abort sync for submission=$submission")
                    database.upsert(submission.resetSync().copy(syncState = SyncState.Failed(FailReason.TIMEOUT)))
                    SyncResult.Failure(e)
                }
            }
        }
    }

    /**
     * Unlike onError, this does not touch syncRetryCount, so Retry results from the answer or
     * media stages never count toward the limit or mark the submission failed.
     */
    private suspend fun onRetry(submission: Submission, e: Throwable?): SyncResult {
        return if (e is ApiError.ValidationError && e.isForbiddenError()) {
            log.debug("API returned validation error. Delete local copy submission=$submission")
            database.delete(submission.id)
            SyncResult.Failure(e)
        } else {
            SyncResult.Retry(e)
        }
    }

}
