/*
 * Builds the Mobius effect handler for the barcode camera screen, routing each Effect subtype
 * either to a transformer that returns an Event to the loop or to a consumer that only runs a side
 * effect. Init asks for camera permission and then initializes the camera in barcode mode.
 * TakeImage starts a capture into a new media file. Process rotates the saved image in place to
 * match the screen orientation. The remaining effects call the injected callbacks or the navigator
 * on the UI scheduler, and camera calls switch to the Main dispatcher.
 */
package com.obletix.camera.barcode

import android.Manifest
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri

import androidx.lifecycle.LifecycleOwner

import com.spotify.mobius.rx2.RxMobius
import com.obletix.analytics.Analytics
import com.obletix.barcode.Barcode
import com.obletix.camera.CameraError
import com.obletix.camera.CameraMode
import com.obletix.camera.barcode.analytics.BarcodeAnalyticsEvents
import com.obletix.camera.barcode.domain.Effect
import com.obletix.camera.barcode.domain.Event
import com.obletix.camera.controls.ImageCamera
import com.obletix.log.LogService
import com.obletix.navigation.Navigator
import com.obletix.permission.PermissionManager
import com.obletix.permission.RequestPermissionResult
import com.obletix.rxjava.SchedulerPool
import com.obletix.storage.MediaStorage
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.toRotationDegrees

import io.reactivex.ObservableTransformer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle

internal class CameraBarcodeEffectBuilder(
    private val analytics: Analytics,
    private val camera: ImageCamera,
    private val lifecycle: LifecycleOwner,
    private val log: LogService,
    private val media: MediaStorage,
    private val navigator: Navigator,
    private val permission: PermissionManager,
    private val resolver: ContentResolver,
    private val schedulers: SchedulerPool,
    private val onGetExternal: () -> Unit,
    private val onShowBarcode: (Barcode) -> Unit,
    private val onImageTaken: (Uri) -> Unit
) {
    /**
     * flatMapSingle lets several Init or TakeImage effects run at once, so their events may
     * interleave; Process uses map, so decoding and rewriting happen on the thread that delivers
     * the effect, one effect at a time.
     */
    fun build(): ObservableTransformer<Effect, Event> =
        RxMobius.subtypeEffectHandler<Effect, Event>()
            .addTransformer(Effect.Init::class.java) { effects ->
                effects.flatMapSingle { rxSingle { onInit() } }
            }
            .addConsumer(Effect.DeliverResult::class.java, {
                onImageTaken.invoke(it.uri)
            }, schedulers.ui)
            .addConsumer(Effect.ShowBarcode::class.java, {
                onNewBarcode(it.barcode)
            }, schedulers.ui)
            .addConsumer(Effect.NavigateBack::class.java, {
                navigator.pop()
            }, schedulers.ui)
            .addTransformer(Effect.TakeImage::class.java) { effects ->
                effects.flatMapSingle { rxSingle { onTakeImage() } }
            }
            .addTransformer(Effect.Process::class.java) { effects ->
                effects.map { onProcess(it.uri, it.orientation) }
            }
            .addConsumer(Effect.UseExternalCamera::class.java, { onGetExternal.invoke() }, schedulers.ui)
            .build()

    /**
     * The scan is tracked before the callback runs, so analytics records the barcode even if the
     * callback throws.
     */
    private fun onNewBarcode(barcode: Barcode) {
        analytics.track(BarcodeAnalyticsEvents.Scan(barcode))
        onShowBarcode(barcode)
    }

    @Suppress("ReturnCount")
    private suspend fun onInit(): Event {
        analytics.track(BarcodeAnalyticsEvents.View)
        val result = permission.request(listOf(Manifest.permission.CAMERA))
        // Any result other than Granted ends init with a permission error, and the camera is never
        // initialized.
        if (result != RequestPermissionResult.Granted) return Event.Error(CameraError.Permission)

        // The fold turns a failed camera init into Error carrying the camera's own error, and
        // success into InitComplete.
        return withContext(Dispatchers.Main) {
            camera.init(CameraMode.Barcode, lifecycle)
                .fold(
                    { Event.Error(it) },
                    { Event.InitComplete }
                )
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun onTakeImage(): Event =
        try {
            val file = media.newImageFile()
            withContext(Dispatchers.Main) { camera.takeImage(file) }
            // ImageCapturing is returned as soon as takeImage returns; a failure from file
            // creation or the camera call becomes an Unknown error with the throwable's message.
            Event.ImageCapturing
        } catch (error: Throwable) {
            log.error(error)
            Event.Error(CameraError.Unknown(error.message))
        }

    @Suppress("TooGenericExceptionCaught")
    private fun onProcess(uri: Uri, orientation: ScreenOrientation): Event {
        val rotation = orientation.toRotationDegrees()
        // A rotation of 0 skips decoding and rewriting; for 90, a 640x480 bitmap is redrawn as
        // 480x640 with filtering and written back to the same uri as JPEG.
        if (rotation > 0) {
            try {
                val image = resolver.openInputStream(uri)?.use(BitmapFactory::decodeStream)
                if (image != null) {
                    val matrix = Matrix()
                    matrix.postRotate(rotation.toFloat())
                    val rotated = Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
                    // Overwrite the original image with the rotated one
                    resolver.openOutputStream(uri)?.use { stream ->
                        rotated.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                        stream.flush()
                    }
                }
            } catch (error: Throwable) {
                // Errors are only logged, and a null stream or undecodable image is skipped
                // silently, so ImageProcessed is still returned with the original uri, possibly
                // unrotated.
                log.error(error)
            }
        }

        return Event.ImageProcessed(uri)
    }
}
