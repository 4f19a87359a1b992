package com.obletix.sync.work.task

import arrow.core.Either
import com.obletix.analytics.Analytics
import com.obletix.api.feature.SubmissionApi
import com.obletix.database.AnswerDatabase
import com.obletix.log.LogService
import com.obletix.submission.Submission
import com.obletix.sync.SyncState
import com.obletix.sync.work.data.SyncAnalyticsEvent
import com.obletix.sync.work.data.SyncResult

class AnswerSyncTask(
    private val analytics: Analytics,
    private val api: SubmissionApi,
    private val database: AnswerDatabase,
    private val log: LogService
) : Task<Submission> {

    /**
     * Sends the submission's unsynced answers as one list. A failed call returns Failure and
     * leaves the answers unsynced; SubmissionSyncTask counts the retries.
     */
    override suspend fun sync(submission: Submission): SyncResult {
        val unsynced = database.all(submission.id).filter { !it.isSynced() }

        if (unsynced.isEmpty()) {
            log.debug("All answers are synced skipping answer sync task for submission=$submission")
            return SyncResult.Success
        }

        log.debug("Sending ${unsynced.size} answers for submission=$submission")
        return when (val result = api.setSubmissionAnswerList(submission.id, unsynced)) {
            is Either.Right -> {
                database.upsert(unsynced.map { it.resetSync().copy(syncState = SyncState.Completed) })
                log.debug("Answer sync complete for submission=$submission")
                SyncResult.Success
            }
            is Either.Left -> {
                log.error(result.a)
                analytics.track(SyncAnalyticsEvent.Error(submission.id, result.a.message))
                SyncResult.Failure(result.a)
            }
        }
    }
}
