/*
 * Uploads a compressed submission media file to remote storage, as the step after
 * MediaCompressTask. sync acts only on unsynced media in state COMPRESSED. It uploads the file at
 * source to destination in the SUBMISSION bucket and, on success, saves a copy marked UPLOADED. A
 * RemoteError goes to onError, which turns it into a Throwable, logs and tracks it, and then asks
 * for a retry or stores a failed sync state based on syncRetryCount.
 */
package com.obletix.sync.work.task

import android.net.Uri
import com.obletix.analytics.Analytics
import com.obletix.database.MediaDatabase
import com.obletix.log.LogService
import com.obletix.media.MediaState
import com.obletix.remote.RemoteError
import com.obletix.remote.RemoteStorage
import com.obletix.remote.UploadBucket
import com.obletix.submission.SubmissionMedia
import com.obletix.sync.FailReason
import com.obletix.sync.SyncState
import com.obletix.sync.work.data.SyncAnalyticsEvent
import com.obletix.sync.work.data.SyncResult
import java.io.FileNotFoundException
import java.io.IOException

class MediaUploadTask(
    private val analytics: Analytics,
    private val database: MediaDatabase,
    private val log: LogService,
    private val remote: RemoteStorage
) : Task<SubmissionMedia> {

    override suspend fun sync(media: SubmissionMedia): SyncResult {
        return when {
            media.isSynced() -> {
                log.debug("Media is already synced skipping task $media")
                SyncResult.Success
            }
            // Media that is still NEW (not yet compressed) or already UPLOADED is skipped with
            // Success and is not treated as an error.
            media.state != MediaState.COMPRESSED -> {
                log.debug("Expected media state of MediaState.COMPRESSED but got ${media.state} skipping task $media")
                SyncResult.Success
            }
            else -> {
                val result = remote.upload(
                    Uri.parse(media.source),
                    media.destination,
                    UploadBucket.SUBMISSION
                )

                result.fold(
                    ifRight = {
                        log.debug("Upload complete file=${media.source} destination=${media.destination} for media=$media")

                        val newMedia = media.copy(
                            state = MediaState.UPLOADED
                        )
                        database.upsert(newMedia)
                        SyncResult.Success
                    },
                    ifLeft = { onError(media, it) }
                )
            }
        }
    }

    private suspend fun onError(media: SubmissionMedia, error: RemoteError): SyncResult {
        // Only an Api error keeps its own throwable. Storage and Unknown errors become plain
        // Throwables, so at the failure step below they always map to FailReason.UNKNOWN.
        val throwable: Throwable = when (error) {
            is RemoteError.Api -> error.error
            is RemoteError.Storage -> Throwable(error.error.toString())
            is RemoteError.Unknown -> Throwable(error.message)
        }

        log.error(throwable)

        analytics.track(
            SyncAnalyticsEvent.Error(
                submission = media.submission,
                error = throwable.message
            )
        )

        // The retry policy matches compression: counts 0 and 1 store count + 1 and retry, and any
        // other count stores Failed. For example, a record at 0 is saved at 1 and returns Retry.
        return when (media.syncRetryCount) {
            0, 1 -> {
                log.debug("Retry counter at=${media.syncRetryCount}. Queue media sync retry for media=$media")
                database.upsert(media.copy(syncRetryCount = media.syncRetryCount + 1))
                SyncResult.Retry(throwable)
            }
            else -> {
                log.debug("Retry counter at=${media.syncRetryCount}. Abort sync for media=$media")
                // FileNotFoundException is an IOException, so its check has to come before the
                // IOException one.
                val reason: FailReason = when (throwable) {
                    is FileNotFoundException -> FailReason.FILE_NOT_FOUND
                    is IOException -> FailReason.IO_WRITE
                    else -> FailReason.UNKNOWN
                }
                database.upsert(
                    media.resetSync()
                        .copy(syncState = SyncState.Failed(reason))
                )
                SyncResult.Failure(throwable)
            }
        }
    }
}
