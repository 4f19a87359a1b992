/*
 * Turns submission video effects into events by running one media step per effect: resolving a
 * source into a local file, compressing a video file, or uploading a file to remote storage. Each
 * step returns an Either, and it is folded into exactly one Event: a success event that carries
 * the effect's id and a path or url, or an error event. The handler holds no state of its own, so
 * separate effects do not share any data through it.
 */
package com.obletix.feature.submission.media.video

import android.net.Uri
import arrow.core.Either
import com.obletix.architecture.FlowTaskHandler
import com.obletix.compression.VideoCompressor
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.error.ErrorState
import com.obletix.media.MediaQuality
import com.obletix.remote.RemoteError
import com.obletix.remote.RemoteStorage
import com.obletix.remote.UploadBucket
import com.obletix.storage.MediaStorage
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SubmissionMediaVideoEffect(
    private val compressor: VideoCompressor,
    private val media: MediaStorage,
    private val remote: RemoteStorage
) : FlowTaskHandler<Effect.Media.Video, Event> {

    /**
     * Each branch builds a cold flow, so the step runs only when the flow is collected, and it
     * runs again on every collection.
     */
    override fun take(task: Effect.Media.Video): Flow<Event> = when(task) {
        is Effect.Media.Video.Prepare -> flow { emit(onPrepare(
            id = task.id,
            uri = task.source
        )) }
        is Effect.Media.Video.Compress -> flow { emit(onCompress(
            id = task.id,
            path = task.source
        )) }
        is Effect.Media.Video.Upload -> flow { emit(onUpload(
            id = task.id,
            path = task.source
        )) }
    }

    /**
     * The success event carries the absolute path of the resolved local file, while any failure
     * becomes an Unknown error that keeps only the message.
     */
    private suspend fun onPrepare(id: Long, uri: String): Event = media.getLocalImage(uri)
        .fold({error ->
            Event.Error(ErrorState.Unknown(error.message))
        }, {file: File ->
            Event.Media.Prepared(
                id = id,
                url = file.absolutePath
            )
        })

    /**
     * Output goes to a fresh file from media storage at HIGH quality. If the resulting Uri has no
     * path, the event's url is an empty string.
     */
    private suspend fun onCompress(id: Long, path: String): Event = compressor.compress(
        Uri.fromFile(File(path)),
        media.newVideoFile(),
        MediaQuality.HIGH
    ).fold({error ->
        Event.Error(ErrorState.Unknown(error.message))
    }, {file: Uri ->
        Event.Media.Compressed(
            id = id,
            url = file.path.orEmpty()
        )
    })

    /**
     * The local file name is reused as the remote name. Each RemoteError kind maps to its matching
     * ErrorState, so Api and Storage failures keep their error payload.
     */
    private suspend fun onUpload(id: Long, path: String): Event {
        val file = File(path)
        return remote.upload(
            Uri.fromFile(file),
            file.name,
            UploadBucket.SUBMISSION
        ).fold({error ->
            when (error) {
                is RemoteError.Api -> Event.Error(ErrorState.Api(error.error))
                is RemoteError.Storage -> Event.Error(ErrorState.Storage(error.error))
                is RemoteError.Unknown -> Event.Error(ErrorState.Unknown(error.message))
            }
        }, {media ->
            Event.Media.Uploaded(
                id = id,
                url = media
            )
        })
    }

}
