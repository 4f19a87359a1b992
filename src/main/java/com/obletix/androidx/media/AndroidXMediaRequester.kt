/*
 * Connects an activity's result API to coroutine callers. onCreate registers four activity-result
 * launchers on a ComponentActivity, and the request functions start them. Each outcome is
 * published later as an Either on the shared results flow rather than returned. Camera captures
 * write into files created lazily from storage and exposed through a FileProvider URI, while
 * gallery picks return the chosen content URI. Launchers stay null until onCreate and after
 * onDestroy, and a request made then launches nothing yet still returns Right(true).
 */
package com.obletix.androidx.media

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import arrow.core.Either
import com.obletix.android.ActivityReference
import com.obletix.androidx.DelegateRequester
import com.obletix.log.Logger
import com.obletix.media.MediaRequester
import com.obletix.media.MediaResult
import com.obletix.storage.MediaStorage
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow

class AndroidXMediaRequester(
    private val activity: ActivityReference,
    private val storage: MediaStorage,
    private val log: Logger
): MediaRequester, CoroutineScope by CoroutineScope(Dispatchers.Default) {

    /**
     * Created on first access and then reused, so every camera image capture by this instance
     * writes to the same path, and each success result points at it.
     */
    private val image: File by lazy {
        storage.newMediaFile(extension = "png")
    }

    private val video: File by lazy {
        storage.newMediaFile(extension = "mp4")
    }

    private var onCameraImage: DelegateRequester<Uri, Boolean>? = null
    private var onGalleryImage: DelegateRequester<String, Uri?>? = null
    private var onCameraVideo: DelegateRequester<Uri, Boolean>? = null
    private var onGalleryVideo: DelegateRequester<String, Uri?>? = null

    /**
     * Built with no replay or buffer, so emit suspends until current subscribers take the value,
     * and a result emitted while nobody collects is dropped.
     */
    override val results = MutableSharedFlow<Either<Throwable, MediaResult?>>()

    override fun onCreate(activity: Activity) {
        // The launchers need a ComponentActivity; for any other Activity all four stay null, so
        // requests launch nothing.
        val compatActivity = activity as? ComponentActivity ?: return

        // TakePicture reports only a success flag, so the emitted URI is rebuilt from the lazy
        // image file that was handed to the camera.
        onCameraImage = DelegateRequester(
            activity = compatActivity,
            scope = this,
            contract = ActivityResultContracts.TakePicture()
        ) { success ->
            if(success) results.emit(Either.Right(MediaResult.Image(Uri.fromFile(image))))
            else results.emit(Either.Right(MediaResult.Empty))
        }

        // GetContent yields null when the user backs out, which becomes MediaResult.Empty rather
        // than an error.
        onGalleryImage = DelegateRequester(
            activity = compatActivity,
            scope = this,
            contract = ActivityResultContracts.GetContent()
        ) { uri ->
            if(uri == null) results.emit(Either.Right(MediaResult.Empty))
            else results.emit(Either.Right(MediaResult.Image(uri)))
        }

        onCameraVideo = DelegateRequester(
            activity = compatActivity,
            scope = this,
            contract = ActivityResultContracts.CaptureVideo()
        ) { success ->
            if(success) results.emit(Either.Right(MediaResult.Image(Uri.fromFile(video))))
            else results.emit(Either.Right(MediaResult.Empty))
        }

        onGalleryVideo = DelegateRequester(
            activity = compatActivity,
            scope = this,
            contract = ActivityResultContracts.GetContent()
        ) { uri ->
            if(uri == null) results.emit(Either.Right(MediaResult.Empty))
            else results.emit(Either.Right(MediaResult.Video(uri)))
        }
    }

    override fun onDestroy() {
        onCameraImage = null
        onGalleryImage = null
        onCameraVideo = null
        onGalleryVideo = null
    }

    /**
     * Resolves the file to a content URI first; with no live activity the URI is null, and the
     * call returns Left(IOException) without launching. Right(true) means only that a launch was
     * attempted, and the picture itself arrives on results.
     */
    override suspend fun requestCameraImage(): Either<Throwable, Boolean> {
        val uri = image.getUri()
        if(uri == null) return Either.Left(IOException("Could not open file for writing"))
        return try {
            onCameraImage?.launch(uri)
            Either.Right(true)
        } catch(error: Throwable) {
            log.error(error)
            Either.Left(error)
        }
    }

    override suspend fun requestGalleryImage(): Either<Throwable, Boolean> {
        return try {
            // The MIME filter restricts the picker to images, and the picked URI comes back
            // through the onGalleryImage callback.
            onGalleryImage?.launch("image/*")
            Either.Right(true)
        } catch(error: Throwable) {
            log.error(error)
            Either.Left(error)
        }
    }

    override suspend fun requestGalleryVideo(): Either<Throwable, Boolean> {
        return try {
            onGalleryVideo?.launch("video/*")
            Either.Right(true)
        } catch(error: Throwable) {
            log.error(error)
            Either.Left(error)
        }
    }

    /**
     * The authority is the package name plus ".file_provider" and must match a FileProvider
     * declared by the app, otherwise getUriForFile throws IllegalArgumentException. Returns null
     * when the referenced activity is gone.
     */
    private fun File.getUri(): Uri? {
        val context = activity.activity ?: return null
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".file_provider",
            this
        )
    }
}
