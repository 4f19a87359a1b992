/*
 * Compresses one queued image, saves the outcome in sync storage and, on success, queues an upload
 * of the compressed file. run loads the entry by id and fails at once unless it is an image
 * compress entry. It then routes the compressor's result to onError or onSuccess. onError keeps a
 * retry counter inside the stored Failed status, and onSuccess marks the entry Completed before
 * handing a new Upload entry to the sync service.
 */
package com.obletix.delegate.sync.media

import com.obletix.analytics.Analytics
import com.obletix.delegate.sync.analytics.MediaSyncAnalyticsEvent
import com.obletix.log.Logger
import com.obletix.media.ImageCompressor
import com.obletix.sync.SyncStatus
import com.obletix.sync.TaskResult
import com.obletix.sync.submission.SubmissionSyncService
import com.obletix.sync.submission.SurveySyncEntry
import com.obletix.sync.submission.SurveySyncStorage
import com.obletix.sync.submission.media.ImageCompressTask

import java.time.OffsetDateTime

import java.io.File
import java.util.UUID

class DelegateImageCompressTask(
    private val analytics: Analytics,
    private val compressor: ImageCompressor,
    private val log: Logger,
    private val service: SubmissionSyncService,
    private val sync: SurveySyncStorage
) : ImageCompressTask {
    override suspend fun run(id: String): TaskResult {
        log.log(
            tag = "Delegate Image Compress Task",
            context = mapOf("id" to id),
            message = "Run task"
        )
        val entry = sync.get(id) as? SurveySyncEntry.Media.Image.Compress
            ?: return TaskResult.Failed
        // The start event is tracked only while the status is New, so later runs of a failed or
        // in-progress entry do not count as a new start.
        if (entry.status is SyncStatus.New) {
            analytics.track(MediaSyncAnalyticsEvent.Start(entry.submission))
        }
        // fold sends a failure to onError and the compressed output File to onSuccess.
        return compressor.compress(entry.local, entry.quality).fold(
            { onError(it, entry) },
            { onSuccess(it, entry) }
        )
    }

    private suspend fun onError(t: Throwable, entry: SurveySyncEntry.Media.Image.Compress): TaskResult {
        log.debug("[DelegateImageCompressTask] Error for entry=$entry error=$t")
        return when(val status = entry.status) {
            is SyncStatus.New, is SyncStatus.InProgress -> {
                // The first failure always stores a count of 1, whether the entry was New or
                // InProgress.
                sync.upsert(entry.copy(status = SyncStatus.Failed(1)))
                log.log(
                    tag = "Delegate Image Compress Task",
                    context = mapOf("entry" to entry),
                    message = "Increased error counter and triggering retry"
                )
                analytics.track(MediaSyncAnalyticsEvent.Retry(entry.submission, t.message))
                TaskResult.Retry
            }
            is SyncStatus.Failed -> {
                when {
                    // Example: failures store Failed(1), then 2, 3 and 4; on the fifth failed run
                    // retries is 4, which is greater than 3, so the task gives up and the stored
                    // status stays Failed(4).
                    status.retries > 3 -> {
                        log.error(IllegalStateException("Maximum number of retries reached for $entry"))
                        analytics.track(MediaSyncAnalyticsEvent.Error(entry.submission, t.message))
                        TaskResult.Failed
                    }
                    else -> {
                        sync.upsert(entry.copy(status = SyncStatus.Failed(status.retries.inc())))
                        log.log(
                            tag = "Delegate Image Compress Task",
                            context = mapOf("entry" to entry),
                            message = "Increased error counter and triggering retry"
                        )
                        analytics.track(MediaSyncAnalyticsEvent.Retry(entry.submission, t.message))
                        TaskResult.Retry
                    }
                }
            }
            // An entry already Completed reports Success and leaves storage unchanged, even though
            // this compression attempt failed.
            SyncStatus.Completed -> {
                TaskResult.Success
            }
        }
    }

    private suspend fun onSuccess(file: File, entry: SurveySyncEntry.Media.Image.Compress): TaskResult {
        log.log(
            tag = "Delegate Image Compress Task",
            context = mapOf("entry" to entry, "output" to file),
            message = "On Success"
        )
        // The compress entry is stored as Completed before the upload is queued.
        val compress = entry.copy(status = SyncStatus.Completed)
        sync.upsert(compress)
        val uploadEntry = createUploadEntry(entry, file)
        service.sync(uploadEntry)
        return TaskResult.Success
    }

    /**
     * The upload gets its own random id, points local at the compressed file and keeps the remote
     * target and submission of the compress entry.
     */
    private fun createUploadEntry(
        compress: SurveySyncEntry.Media.Image.Compress,
        file: File
    ): SurveySyncEntry.Media.Image.Upload = SurveySyncEntry.Media.Image.Upload(
        id = UUID.randomUUID().toString(),
        local = file,
        remote = compress.remote,
        time = OffsetDateTime.now(),
        status = SyncStatus.New,
        submission = compress.submission
    )
}
