/*
 * Removes a submission's database entries once the submission reports being synced, as one Task
 * step.
 */
package com.obletix.sync.work.task

import com.obletix.database.SubmissionDatabase
import com.obletix.log.LogService
import com.obletix.submission.Submission
import com.obletix.sync.work.data.SyncResult

class SubmissionCleanupTask(
        private val database: SubmissionDatabase,
        private val log: LogService
) : Task<Submission> {

    override suspend fun sync(submission: Submission) : SyncResult {
        if(submission.isSynced()) {
            log.debug("Submission is synced removing database entries $submission")
            database.delete(submission.id)
        }

        // Unsynced submissions are kept but still return Success, so a caller cannot tell a
        // deletion from a no-op.
        return SyncResult.Success
    }

}
