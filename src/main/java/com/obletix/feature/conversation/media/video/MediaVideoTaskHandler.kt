/*
 * Runs video compression and upload tasks, each as a flow that emits one event back to the event
 * handler. Compress finds the local video, compresses it into a new file and emits a Video.Upload
 * with the result's path, which leads to an Upload task. Upload sends that file to remote storage
 * and emits an answer modification with the returned name. Every failure is turned into an
 * Error.Trigger event rather than thrown.
 */
package com.obletix.feature.conversation.media.video

import android.net.Uri
import arrow.core.flatMap
import com.obletix.architecture.FlowTaskHandler
import com.obletix.compression.VideoCompressor
import com.obletix.conversation.conversation.ConversationError
import com.obletix.feature.conversation.domain.Event
import com.obletix.feature.conversation.domain.Model
import com.obletix.feature.conversation.domain.Task
import com.obletix.media.MediaQuality
import com.obletix.remote.RemoteStorage
import com.obletix.remote.UploadBucket
import com.obletix.storage.MediaStorage
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class MediaVideoTaskHandler(
    private val compressor: VideoCompressor,
    private val remote: RemoteStorage,
    private val storage: MediaStorage
) : FlowTaskHandler<Task.Media.Video, Event> {

    override fun take(task: Task.Media.Video): Flow<Event> = when(task) {
        is Task.Media.Video.Compress -> flow { emit(onCompress(task.id, task.url, task.quality)) }
        is Task.Media.Video.Upload -> flow { emit(onUpload(task.id, task.url)) }
    }

    /**
     * Each step returns an arrow Either, so a failure to find the local file skips compression and
     * goes straight to the error branch of fold.
     */
    private suspend fun onCompress(id: String, url: String, quality: MediaQuality): Event =
        storage.getLocalVideo(url)
            .flatMap { video -> compressor.compress(Uri.fromFile(video), storage.newVideoFile(), quality) }
            .fold(
                { err -> Event.Error.Trigger(ConversationError.Unknown(err.message)) },
                { compressed -> Event.Media.Video.Upload(id, compressed.path.orEmpty()) }
            )

    private suspend fun onUpload(id: String, url: String): Event {
        // Any exception while building the File becomes an error event instead of failing the
        // flow.
        val file = try {
            File(url)
        } catch (err: Throwable) {
            return Event.Error.Trigger(ConversationError.Unknown(err.message))
        }

        // The local file name is used as the remote name, and remote failures are reported as
        // Remote errors rather than Unknown ones.
        return remote.upload(Uri.fromFile(file), file.name, UploadBucket.SUBMISSION)
            .fold(
                { err -> Event.Error.Trigger(ConversationError.Remote(err)) },
                { name -> Event.Answer.Modify.Media(id, name) }
            )
    }
}
