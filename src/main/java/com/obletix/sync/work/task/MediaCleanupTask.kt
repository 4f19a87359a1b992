package com.obletix.sync.work.task

import com.obletix.database.MediaDatabase
import com.obletix.log.LogService
import com.obletix.submission.SubmissionMedia
import com.obletix.sync.SubmissionSyncService
import com.obletix.sync.work.data.SyncResult

class MediaCleanupTask(
    private val database: MediaDatabase,
    private val log: LogService,
    private val sync: SubmissionSyncService
) : Task<SubmissionMedia> {

    /**
     * Removes the local record of an uploaded media; the answer already points at the upload.
     */
    override suspend fun sync(media: SubmissionMedia): SyncResult {
        log.debug("Media is uploaded removing database entry $media")
        database.delete(media.submission, media.question)
        return SyncResult.Success
    }
}
