/*
 * Compresses a new submission media file as the first sync step, producing the COMPRESSED record
 * that MediaUploadTask later uploads. sync skips media that is already synced or not NEW, then
 * picks the image or video compressor by media type. On success the compress helper saves a copy
 * of the record that points at the compressed file. On failure, onError logs the error, sends an
 * analytics event and, based on syncRetryCount, either asks for a retry or stores a failed sync
 * state.
 */
package com.obletix.sync.work.task

import android.net.Uri
import arrow.core.Either
import com.obletix.analytics.Analytics
import com.obletix.compression.ImageCompressor
import com.obletix.compression.VideoCompressor
import com.obletix.database.MediaDatabase
import com.obletix.log.LogService
import com.obletix.media.MediaState
import com.obletix.media.MediaType
import com.obletix.storage.MediaStorage
import com.obletix.submission.SubmissionMedia
import com.obletix.sync.FailReason
import com.obletix.sync.SyncState
import com.obletix.sync.work.data.SyncAnalyticsEvent
import com.obletix.sync.work.data.SyncResult
import java.io.FileNotFoundException
import java.io.IOException

class MediaCompressTask(
    private val analytics: Analytics,
    private val database: MediaDatabase,
    private val log: LogService,
    private val image: ImageCompressor,
    private val video: VideoCompressor,
    private val storage: MediaStorage,
) : Task<SubmissionMedia> {

    override suspend fun sync(media: SubmissionMedia): SyncResult {
        return when {
            // Both skip branches report Success, so skipped media never reaches the retry or
            // failure handling in onError.
            media.isSynced() -> {
                log.debug("Media is already synced skipping task $media")
                SyncResult.Success
            }
            media.state != MediaState.NEW -> {
                log.debug("Expected media state of MediaState.NEW but got ${media.state} skipping task $media")
                SyncResult.Success
            }
            else -> {
                val result: Either<Throwable, SubmissionMedia> = when (media.type) {
                    MediaType.IMAGE -> onCompressImage(media)
                    MediaType.VIDEO -> onCompressVideo(media)
                }
                // A Left from either compressor becomes a Retry or Failure through onError. A
                // Right has already been saved inside the compress helper.
                result.fold(
                    ifRight = { SyncResult.Success },
                    ifLeft = { onError(media, it) }
                )
            }
        }
    }

    private suspend fun onCompressImage(media: SubmissionMedia): Either<Throwable, SubmissionMedia> {
        log.debug("Compress image file media=$media")
        val result: Either<Throwable, Uri> = image.compress(
            source = Uri.parse(media.source),
            destination = storage.newImageFile(),
            quality = media.quality
        )
        // The record is replaced only on success: source becomes the compressed file's URI and
        // state becomes COMPRESSED, which is the state MediaUploadTask checks before uploading. On
        // failure nothing is written here and the state stays NEW, so a retry compresses again.
        return result.map { uri ->
            media.copy(
                source = uri.toString(),
                state = MediaState.COMPRESSED
            ).resetSync().also { database.upsert(it) }
        }
    }

    private suspend fun onCompressVideo(media: SubmissionMedia): Either<Throwable, SubmissionMedia> {
        log.debug("Compress video file media=$media")
        val result: Either<Throwable, Uri> = video.compress(
            Uri.parse(media.source),
            storage.newVideoFile(),
            media.quality
        )
        return result.map { uri ->
            media.copy(
                source = uri.toString(),
                state = MediaState.COMPRESSED
            ).resetSync().also { database.upsert(it) }
        }
    }

    private suspend fun onError(media: SubmissionMedia, throwable: Throwable?): SyncResult {
        throwable?.let { log.error(it) }

        analytics.track(
            SyncAnalyticsEvent.Error(
                submission = media.submission,
                error = throwable?.message
            )
        )

        // Counts 0 and 1 are incremented and retried, and any other value leads to failure. For
        // example, a record at 1 is stored at 2 and retried, while a record already at 2 is stored
        // as failed.
        return when (media.syncRetryCount) {
            0, 1 -> {
                log.debug("Retry counter at=${media.syncRetryCount}. Queue media sync retry for media=$media")
                database.upsert(media.copy(syncRetryCount = media.syncRetryCount + 1))
                SyncResult.Retry(throwable)
            }
            else -> {
                log.debug("Retry counter at=${media.syncRetryCount}. Abort sync for media=$media")
                // FileNotFoundException extends IOException, so it has to be tested first or it
                // would map to IO_WRITE.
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
