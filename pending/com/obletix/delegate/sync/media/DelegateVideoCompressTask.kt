/*
 * Compresses a stored video sync entry and hands the result on for upload. run loads the entry by
 * id from the sync storage and compresses its local file at the entry's quality. It then branches
 * on the Either result: onSuccess marks the entry Completed and submits a new Upload entry through
 * the sync service, while onError advances the entry's failure status and returns Retry or Failed.
 * Each status change is written back with upsert, so the next run of the same id sees it.
 */
package com.obletix.delegate.sync.media

import arrow.core.Either
import com.obletix.analytics.Analytics
import com.obletix.compression.VideoCompressor
import com.obletix.delegate.sync.analytics.MediaSyncAnalyticsEvent
import com.obletix.log.Logger
import com.obletix.sync.SyncStatus
import com.obletix.sync.TaskResult
import com.obletix.sync.submission.SubmissionSyncService
import com.obletix.sync.submission.SurveySyncEntry
import com.obletix.sync.submission.SurveySyncStorage
import com.obletix.sync.submission.media.VideoCompressTask
import java.time.OffsetDateTime
import java.io.File
import java.util.UUID

public class DelegateVideoCompressTask(
    private val analytics: Analytics,
    private val compressor: VideoCompressor,
    private val log: Logger,
    private val service: SubmissionSyncService,
    private val sync: SurveySyncStorage,
) : VideoCompressTask {

    override suspend fun run(id: String): TaskResult {
        log.log(
            tag = "Delegate Video Compress Task",
            values = mapOf("id" to id),
            message = "Run task"
        )

        // An id that is missing or that holds another entry kind ends as Failed without any
        // compression.
        val entry = sync.get(id) as? SurveySyncEntry.Media.Video.Compress ?: return TaskResult.Failed

        // Start is tracked only while the entry is still New; retried runs find the Failed status
        // stored by onError and skip it.
        if (entry.status is SyncStatus.New) {
            analytics.track(MediaSyncAnalyticsEvent.Start(entry.submission))
        }

        return when (val result = compressor.compress(entry.local, entry.quality)) {
            is Either.Right -> onSuccess(result.value, entry)
            is Either.Left -> onError(result.value, entry)
        }
    }

    private suspend fun onError(error: Throwable, entry: SurveySyncEntry.Media.Video.Compress): TaskResult {
        log.debug("[DelegateVideoCompressTask] Error for entry=$entry error=$error")

        // Bump the retry counter, or give up once more than 3 retries were made
        when (val status = entry.status) {
            is SyncStatus.New,
            is SyncStatus.InProgress -> sync.upsert(entry.copy(status = SyncStatus.Failed(1)))

            is SyncStatus.Failed -> {
                // Worked example: starting from New, failures store Failed(1), then 2, 3 and 4.
                // The fifth failure sees 4 > 3, tracks Error and stops without another upsert.
                if (status.retries > 3) {
                    log.error(IllegalStateException("Maximum number of retries reached for $entry"))
                    analytics.track(MediaSyncAnalyticsEvent.Error(entry.submission, error.message))
                    return TaskResult.Failed
                }

                sync.upsert(entry.copy(status = SyncStatus.Failed(status.retries + 1)))
            }

            is SyncStatus.Completed -> return TaskResult.Success
        }

        log.log(
            tag = "Delegate Video Compress Task",
            values = mapOf("entry" to entry),
            message = "Increased error counter and triggering retry"
        )

        analytics.track(MediaSyncAnalyticsEvent.Retry(entry.submission, error.message))

        return TaskResult.Retry
    }

    private suspend fun onSuccess(file: File, entry: SurveySyncEntry.Media.Video.Compress): TaskResult {
        log.log(
            tag = "Delegate Video Compress Task",
            values = mapOf("entry" to entry, "output" to file),
            message = "On Success"
        )

        // The compress entry is stored as Completed before its upload entry is submitted.
        sync.upsert(entry.copy(status = SyncStatus.Completed))

        val upload = getUploadEntry(entry, file)
        service.sync(upload)

        return TaskResult.Success
    }

    /**
     * The compressed file becomes the upload's local source, and the remote target and submission
     * are carried over. A fresh random id and New status start the upload's own sync lifecycle.
     */
    private fun getUploadEntry(
        entry: SurveySyncEntry.Media.Video.Compress,
        file: File
    ): SurveySyncEntry.Media.Video.Upload = SurveySyncEntry.Media.Video.Upload(
        local = file,
        remote = entry.remote,
        id = UUID.randomUUID().toString(),
        submission = entry.submission,
        added = OffsetDateTime.now(),
        status = SyncStatus.New
    )
}
