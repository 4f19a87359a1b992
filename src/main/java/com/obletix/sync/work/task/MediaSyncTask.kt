/*
 * Moves a submission's unsynced media through three stages in order: compression, upload and
 * cleanup, each handled by its own task, and then merges the per-media outcomes into one
 * SyncResult. Each stage acts only on media in the MediaState that the previous stage produces. It
 * passes any other media through as Success, so an item stopped partway by an earlier run picks up
 * at its next stage. Every item finishes a stage before any item starts the next one. A Failure or
 * Retry is carried forward unchanged, so later stages skip that item.
 */
package com.obletix.sync.work.task

import com.obletix.database.MediaDatabase
import com.obletix.log.LogService
import com.obletix.media.MediaState
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionMedia
import com.obletix.sync.SyncState
import com.obletix.sync.work.data.SyncResult

class MediaSyncTask(
    private val database: MediaDatabase,
    private val compress: MediaCompressTask,
    private val upload: MediaUploadTask,
    private val cleanup: MediaCleanupTask,
    private val log: LogService
) : Task<Submission> {

    /**
     * Each variant holds the media as it stands after a stage, so the next stage gets the updated
     * copy and its new state.
     */
    sealed class MediaSyncResult {
        data class Failure(val media: SubmissionMedia, val error: Throwable?): MediaSyncResult()
        data class Success(val media: SubmissionMedia): MediaSyncResult()
        data class Retry(val media: SubmissionMedia, val error: Throwable?): MediaSyncResult()
    }

    /**
     * Returns Success at once if the submission is already synced or has no pending media;
     * otherwise the result comes from toSyncResult over every pending item.
     */
    override suspend fun sync(submission: Submission): SyncResult {
        if (submission.isSynced()) {
            log.debug("Submission is already synced skipping media sync task for submission=${submission}")
            return SyncResult.Success
        }

        val unsynced = database.all(submission.id).filter {
            // Media whose question is zero or negative are dropped here and never processed by
            // this task.
            !it.isSynced() && it.question > 0
        }

        if (unsynced.isEmpty()) {
            log.debug("All media are synced skipping media sync task for submission=${submission}")
            return SyncResult.Success
        }

        // Each map runs the suspend calls one after another, so items are handled one at a time.
        val compressed = unsynced.map { onCompress(it) }
        val uploaded = compressed.map { result ->
            when (result) {
                is MediaSyncResult.Success -> onUpload(result.media)
                else -> result
            }
        }
        val cleanedUp = uploaded.map { result ->
            when (result) {
                is MediaSyncResult.Success -> onCleanUp(result.media)
                else -> result
            }
        }

        return cleanedUp.toSyncResult()
    }

    /**
     * Turns NEW media into COMPRESSED and writes it with upsert; both Success and Failure from the
     * compress task continue to upload, so only Retry holds the item back.
     */
    private suspend fun onCompress(media: SubmissionMedia): MediaSyncResult {
        if (media.state != MediaState.NEW) {
            log.debug("Expected media state of MediaState.NEW but got ${media.state} skipping compression for media=${media}")
            return MediaSyncResult.Success(media)
        }

        return when(val result = compress.sync(media)) {
            is SyncResult.Success ->  {
                // Saving the COMPRESSED state means a later run that reloads media through
                // database.all starts this item at upload rather than compressing again.
                media.copy(state = MediaState.COMPRESSED)
                    .resetSync()
                    .also { log.debug("Compression complete updating database media=${it}") }
                    .let { media ->
                        database.upsert(media)
                        MediaSyncResult.Success(media)
                    }
            }

            is SyncResult.Failure -> {
                log.debug("Failure result from compression task for media=${media}")
                result.error?.let { log.error(it) }

                // A failed compression is skipped: the media is marked as compressed and goes on to upload
                media.copy(state = MediaState.COMPRESSED)
                    .resetSync()
                    .also { log.debug("Compression failed multiple times. Skip compression. updating database media=${it}") }
                    .let { media ->
                        database.upsert(media)
                        MediaSyncResult.Success(media)
                    }
            }

            is SyncResult.Retry -> {
                log.debug("Retry result from compression task for media=${media}")
                result.error?.let { log.error(it) }
                // The media is returned unchanged and still NEW, so the next run tries compression
                // again.
                MediaSyncResult.Retry(media, result.error)
            }
        }
    }

    /**
     * Turns COMPRESSED media into UPLOADED; unlike compression, a Failure from the upload task
     * becomes a Failure for the item.
     */
    private suspend fun onUpload(media: SubmissionMedia): MediaSyncResult {
        if (media.state != MediaState.COMPRESSED) {
            log.debug("Expected media state of MediaState.COMPRESSED but got ${media.state} skipping upload for media=${media}")
            return MediaSyncResult.Success(media)
        }

        return when(val result = upload.sync(media)) {
            is SyncResult.Success ->  {
                // The UPLOADED copy goes to onCleanUp in this same run through the Success
                // wrapper.
                media.copy(state = MediaState.UPLOADED)
                    .resetSync()
                    .also { log.debug("Upload complete updating database media=${it}") }
                    .let { media -> MediaSyncResult.Success(media) }
            }

            is SyncResult.Failure -> {
                log.debug("Failure result from upload task for media=${media}")
                MediaSyncResult.Failure(media, result.error)
            }

            is SyncResult.Retry -> {
                log.debug("Retry result from upload task for media=${media}")
                MediaSyncResult.Retry(media, result.error)
            }
        }
    }

    /**
     * Turns UPLOADED media into COMPLETED with SyncState.Completed when the cleanup task succeeds;
     * Failure and Retry keep the media as it was.
     */
    private suspend fun onCleanUp(media: SubmissionMedia): MediaSyncResult {
        if (media.state != MediaState.UPLOADED) {
            log.debug("Expected media state of MediaState.UPLOADED but got ${media.state} skipping clean up for media=${media}")
            return MediaSyncResult.Success(media)
        }

        return when(val result = cleanup.sync(media)) {
            is SyncResult.Success -> {
                media.copy(
                    state = MediaState.COMPLETED,
                    syncState = SyncState.Completed
                ).also { log.debug("Cleanup complete updating database media=${it}") }
                .let { media -> MediaSyncResult.Success(media) }
            }

            is SyncResult.Failure -> {
                log.debug("Failure result from cleanup task for media=${media}")
                MediaSyncResult.Failure(media, result.error)
            }

            is SyncResult.Retry -> {
                log.debug("Retry result from cleanup task for media=${media}")
                MediaSyncResult.Retry(media, result.error)
            }
        }
    }

    /**
     * Any Failure outranks any Retry. The error reported is the first non-null error of the chosen
     * kind, or null if there is none. For example, [Success, Retry(e1), Failure(null),
     * Failure(e2)] gives Failure(e2).
     */
    private fun List<MediaSyncResult>.toSyncResult(): SyncResult {
        val failures = filterIsInstance<MediaSyncResult.Failure>()
        val retries = filterIsInstance<MediaSyncResult.Retry>()
        return when {
            failures.isNotEmpty() -> {
                log.debug("Media sync results contain failure failures=${failures}")
                SyncResult.Failure(failures.firstOrNull { it.error != null }?.error)
            }

            retries.isNotEmpty() -> {
                log.debug("Media sync results contain retry retries=${retries}")
                SyncResult.Retry(retries.firstOrNull { it.error != null }?.error)
            }

            else -> {
                // Reached only when every item ended as Success, including items passed through
                // because they were already past a stage.
                log.debug("Media sync completed successfuly media=${this}")
                SyncResult.Success
            }
        }
    }
}
