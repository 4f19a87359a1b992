package com.obletix.feature.submission.media.image

import android.net.Uri
import com.obletix.architecture.FlowTaskHandler
import com.obletix.compression.ImageCompressor
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.error.ErrorState
import com.obletix.database.MediaDatabase
import com.obletix.media.MediaQuality
import com.obletix.media.MediaState
import com.obletix.media.MediaType
import com.obletix.remote.RemoteError
import com.obletix.remote.RemoteStorage
import com.obletix.remote.UploadBucket
import com.obletix.storage.MediaStorage
import com.obletix.submission.SubmissionMedia
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.threeten.bp.OffsetDateTime

/**
 * The image steps of SubmissionMediaVideoEffect: a local copy of the picked or taken image, its compressed file, and
 * its upload, each answered by one event.
 */
class SubmissionMediaImageEffect(
    private val compressor: ImageCompressor,
    private val media: MediaStorage,
    private val remote: RemoteStorage,
    private val submission: Long,
    private val database: MediaDatabase
) : FlowTaskHandler<Effect.Media.Image, Event> {

    override fun take(task: Effect.Media.Image): Flow<Event> = flow {
        emit(when (task) {
            is Effect.Media.Image.Prepare -> media.getLocalImage(task.source).fold(
                { Event.Error(ErrorState.Unknown(it.message)) },
                { Event.Media.Prepared(task.id, it.absolutePath) }
            )
            is Effect.Media.Image.Compress ->
                compressor.compress(Uri.fromFile(File(task.source)), media.newImageFile(), MediaQuality.HIGH).fold(
                    { Event.Error(ErrorState.Unknown(it.message)) },
                    { Event.Media.Compressed(task.id, it.path.orEmpty()) }
                )
            is Effect.Media.Image.Upload -> File(task.source).let { file ->
                remote.upload(Uri.fromFile(file), file.name, UploadBucket.SUBMISSION).fold({ error ->
                    later(task.id, file) ?: when (error) {
                        is RemoteError.Api -> Event.Error(ErrorState.Api(error.error))
                        is RemoteError.Storage -> Event.Error(ErrorState.Storage(error.error))
                        is RemoteError.Unknown -> Event.Error(ErrorState.Unknown(error.message))
                    }
                }, { Event.Media.Uploaded(task.id, it) })
            }
        })
    }

    /**
     * An image that can't be uploaded now is left to the sync worker, as the program's SubmissionSyncManager does:
     * it is kept as the submission's compressed media for the question, and answered with its public url.
     */
    private suspend fun later(question: Long, file: File): Event? =
        remote.getPublicUrl(file.name, UploadBucket.SUBMISSION).orNull()?.let { url ->
            database.upsert(SubmissionMedia(submission, question, OffsetDateTime.now(), Uri.fromFile(file).toString(),
                file.name, MediaType.IMAGE, MediaQuality.HIGH, MediaState.COMPRESSED).resetSync())
            Event.Media.Uploaded(question, url)
        }
}
