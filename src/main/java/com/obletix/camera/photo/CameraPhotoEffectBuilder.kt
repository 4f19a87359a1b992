/*
 * Turns camera screen effects into events for a Mobius loop. build registers one handler per
 * effect subtype: Init, TakeImage and Process each produce one event, and the rest run side
 * effects on the UI scheduler without producing any. Init asks for the camera permission and then
 * initialises the camera on the main dispatcher. TakeImage creates a file and hands it to the
 * camera. Process rotates the stored image in place when needed. onTakeImage and onProcess log
 * their failures instead of throwing.
 */
package com.obletix.camera.photo

import android.Manifest
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri

import androidx.lifecycle.LifecycleOwner

import com.spotify.mobius.rx2.RxMobius
import com.obletix.camera.CameraError
import com.obletix.camera.CameraMode
import com.obletix.camera.controls.ImageCamera
import com.obletix.camera.photo.domain.Effect
import com.obletix.camera.photo.domain.Event
import com.obletix.log.LogService
import com.obletix.media.MediaResult
import com.obletix.navigation.Navigator
import com.obletix.permission.PermissionManager
import com.obletix.permission.RequestPermissionResult
import com.obletix.rxjava.SchedulerPool
import com.obletix.storage.MediaStorage
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.toRotationDegrees

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle

internal class CameraPhotoEffectBuilder(
    private val camera: ImageCamera,
    private val lifecycle: LifecycleOwner,
    private val log: LogService,
    private val media: MediaStorage,
    private val navigator: Navigator,
    private val permission: PermissionManager,
    private val resolver: ContentResolver,
    private val schedulers: SchedulerPool,
    private val onGetExternal: () -> Unit,
    private val onImageTaken: (MediaResult) -> Unit
) {

    /**
     * flatMapSingle subscribes to each rxSingle as its effect arrives, so suspending handlers for
     * successive effects may overlap. Process uses map, so decoding and rewriting run on the
     * thread that delivers the effect.
     */
    fun build(): ObservableTransformer<Effect, Event> =
        RxMobius.subtypeEffectHandler<Effect, Event>()
            .addTransformer(Effect.Init::class.java) { effects: Observable<Effect.Init> ->
                effects.flatMapSingle { rxSingle { onInit() } }
            }
            .addConsumer(Effect.NavigateBack::class.java, { navigator.pop() }, schedulers.ui)
            .addTransformer(Effect.TakeImage::class.java) { effects: Observable<Effect.TakeImage> ->
                effects.flatMapSingle { rxSingle { onTakeImage() } }
            }
            .addTransformer(Effect.Process::class.java) { effects: Observable<Effect.Process> ->
                effects.map { onProcess(it.source, it.orientation) }
            }
            .addConsumer(Effect.SetOrientation::class.java, { camera.setOrientation(it.orientation) }, schedulers.ui)
            .addConsumer(Effect.DeliverResult::class.java, { onImageTaken.invoke(it.result) }, schedulers.ui)
            .addConsumer(Effect.UseExternalCamera::class.java, { onGetExternal.invoke() }, schedulers.ui)
            .build()

    private suspend fun onInit(): Event {
        val status = permission.request(listOf(Manifest.permission.CAMERA))

        // Any result other than Granted ends with a Permission error, and the camera is never
        // touched.
        return if (status != RequestPermissionResult.Granted) {
            Event.Error(CameraError.Permission)
        } else {
            withContext(Dispatchers.Main) {
                // A Left from init is forwarded as the camera's own error, and a Right means
                // initialisation completed.
                camera.init(CameraMode.Image, lifecycle).fold(
                    ifLeft = { Event.Error(it) },
                    ifRight = { Event.InitComplete }
                )
            }
        }
    }

    /**
     * The value returned by takeImage is ignored, so ImageCapturing only means that creating the
     * file and calling takeImage did not throw.
     */
    private suspend fun onTakeImage(): Event =
        runCatching {
            val file = media.newImageFile()
            withContext(Dispatchers.Main) {
                camera.takeImage(file)
            }
        }.fold(
            onSuccess = { Event.ImageCapturing },
            onFailure = {
                log.error(it)
                Event.Error(CameraError.Unknown(it.message))
            }
        )

    private fun onProcess(uri: Uri, orientation: ScreenOrientation): Event {
        val rotation = orientation.toRotationDegrees()
        // A rotation of 0 or less skips all stream work. For example, 90 decodes the image,
        // rotates it by 90 degrees and writes it back.
        if (rotation > 0) {
            runCatching {
                // The elvis operator catches both a null stream and a bitmap that fails to decode;
                // its return leaves onProcess directly through the inline runCatching.
                val source = resolver.openInputStream(uri)?.use { stream ->
                    BitmapFactory.decodeStream(stream)
                } ?: return Event.ImageProcessed(uri)

                val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
                val bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                // The rotated bitmap overwrites the same uri as JPEG at quality 90, and nothing is
                // written if no output stream opens.
                resolver.openOutputStream(uri)?.use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                    stream.flush()
                }
            }.onFailure(log::error)
        }
        // The same uri is returned whether rotation succeeded, failed or was skipped.
        return Event.ImageProcessed(uri)
    }
}
