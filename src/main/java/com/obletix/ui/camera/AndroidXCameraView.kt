/*
 * Binds CameraX use cases for the back camera to a lifecycle, shows the preview, and adds pinch
 * zoom and tap-to-focus on the bound camera. init must run first: it chooses the use cases from
 * the mode, connects the preview surface and installs the touch handling that drives the camera it
 * bound. Image capture and recording calls go to lazily created use-case wrappers that all publish
 * into one event relay, which callers read as cameraEvents. freeze shows an overlay holding a copy
 * of the current preview frame, and resume hides it again.
 */
package com.obletix.ui.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.ScaleGestureDetector
import android.view.SurfaceView
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.camera.CameraError
import com.obletix.camera.CameraEvent
import com.obletix.camera.CameraMode
import com.obletix.camera.controls.CameraImageControls
import com.obletix.camera.controls.CameraInit
import com.obletix.camera.controls.CameraVideoControls
import com.obletix.log.Logger
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.bindView
import com.obletix.ui.camera.usecase.BarCodeScannerUseCase
import com.obletix.ui.camera.usecase.ImageCaptureUseCase
import com.obletix.ui.camera.usecase.VideoCaptureUseCase
import com.obletix.ui.gone
import com.obletix.ui.toSurfaceRotation
import com.obletix.ui.visible
import io.reactivex.Observable
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.guava.await

class AndroidXCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CameraInit, CameraVideoControls, CameraImageControls {

    private val viewOverlay: ImageView by bindView(R.id.view_androidx_cameraview_overlay)
    private val viewPreview: PreviewView by bindView(R.id.view_androidx_cameraview_preview)

    /**
     * Each use-case wrapper is built with this relay, so whatever it publishes reaches subscribers
     * of cameraEvents.
     */
    private val events: PublishRelay<CameraEvent> = PublishRelay.create()

    /**
     * These wrappers are lazy, so one is built only when its use case or method is first reached;
     * Barcode mode reaches both the barcode and image wrappers.
     */
    private val barcode: BarCodeScannerUseCase by lazy { BarCodeScannerUseCase(context, events) }
    private val image: ImageCaptureUseCase by lazy { ImageCaptureUseCase(context, events) }
    private val video: VideoCaptureUseCase by lazy { VideoCaptureUseCase(context, events) }

    init {
        inflate(context, R.layout.view_androidx_cameraview, this)
    }

    /**
     * hide() stops callers from casting the stream back to the relay and pushing their own events.
     */
    val cameraEvents: Observable<CameraEvent>
        get() = events.hide()

    /**
     * Any failure other than cancellation is logged and returned as CameraError.Unknown instead of thrown; its message may
     * be null.
     */
    override suspend fun init(mode: CameraMode, owner: LifecycleOwner): Either<CameraError, CameraMode> = try {
        // PERFORMANCE mode lets PreviewView use a SurfaceView where it can, which is the only
        // child type freeze can copy from.
        viewPreview.implementationMode = PreviewView.ImplementationMode.PERFORMANCE
        val provider = ProcessCameraProvider.getInstance(context).await()
        val preview = Preview.Builder().build()
        // Binding runs on the main thread, and bind unbinds everything first, so calling init
        // again replaces the earlier use cases.
        val camera = withContext(Dispatchers.Main) {
            when (mode) {
                is CameraMode.Video -> bind(provider, owner, video.useCase, preview)
                // Barcode mode binds image capture as well as the scanner, next to the preview.
                CameraMode.Barcode -> bind(provider, owner, barcode.useCase, image.useCase, preview)
                is CameraMode.Image -> bind(provider, owner, image.useCase, preview)
            }
        }

        withContext(Dispatchers.Main) {
            preview.setSurfaceProvider(viewPreview.surfaceProvider)
        }
        val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // The pinch scales the current ratio; for example, a ratio of 2.0 with a scale
                // factor of 1.1 requests 2.2.
                val current = camera.cameraInfo.zoomState.value?.zoomRatio ?: 0f
                camera.cameraControl.setZoomRatio(current * detector.scaleFactor)
                return true
            }
        })

        // Every touch goes to the zoom detector first, and then the action decides whether to
        // focus.
        viewPreview.setOnTouchListener { v, event ->
            detector.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // The touch point, in view coordinates, is turned into a metering point by the
                    // preview's own factory, so focus lands where the finger lifted.
                    camera.cameraControl.startFocusAndMetering(
                        FocusMeteringAction.Builder(
                            viewPreview.meteringPointFactory.createPoint(event.x, event.y)
                        ).build()
                    )
                    // The listener consumes the tap, so performClick keeps click handling and
                    // accessibility informed.
                    v.performClick()
                    true
                }
                // Returning true on ACTION_DOWN is needed to receive the rest of the gesture,
                // including the ACTION_UP that triggers focus.
                MotionEvent.ACTION_DOWN -> true
                else -> false
            }
        }
        mode.right()
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so the caller's coroutine still stops, rather than the
        // cancellation turning into a CameraError.
        if (throwable is CancellationException) throw throwable
        Logger.e(throwable)
        CameraError.Unknown(throwable.message).left()
    }

    @SuppressLint("RestrictedApi")
    override fun setOrientation(orientation: ScreenOrientation) {
        // Each rotation is set in its own try, so a failure on image capture does not skip video.
        // Reading useCase here also builds that wrapper if it does not exist yet.
        try {
            image.useCase.targetRotation = orientation.toSurfaceRotation()
        } catch (throwable: Throwable) {
            Logger.e(throwable)
        }

        try {
            video.useCase.targetRotation = orientation.toSurfaceRotation()
        } catch (throwable: Throwable) {
            Logger.e(throwable)
        }
    }

    override fun startRecording(orientation: ScreenOrientation, file: File) = video.startRecording(orientation, file)

    override fun stopRecording() = video.stopRecording()

    override fun takeImage(file: File) = image.takeImage(file)

    fun freeze() {
        // PixelCopy needs API 24 or newer, so on older devices freeze does nothing at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val bitmap: Bitmap?
            val surfaceView: SurfaceView?
            val destination = viewOverlay
            // The old frame is cleared before the overlay shows, so a stale image never appears
            // while the new copy is pending.
            destination.setImageBitmap(null)
            destination.visible()
            onShutterSnap(true)
            // The shutter flash lasts 50 ms, and then the overlay returns to full opacity with no
            // foreground.
            postDelayed({ onShutterSnap(false) }, 50)

            // If the preview's first child is not a SurfaceView, no copy is made and the overlay
            // stays visible but empty.
            when (val view = viewPreview.getChildAt(0)) {
                is SurfaceView -> surfaceView = view
                else -> surfaceView = null
            }

            if (surfaceView != null) {
                // Create a bitmap the size of the surface view.
                bitmap = Bitmap.createBitmap(
                    surfaceView.width,
                    surfaceView.height, Bitmap.Config.ARGB_8888
                )
                // Make the request to copy.
                PixelCopy.request(surfaceView, bitmap, { copyResult ->
                    if (copyResult == PixelCopy.SUCCESS) destination.setImageBitmap(bitmap) else Logger.d("Pixel copy failed!")
                }, Handler(context.mainLooper))
            }
        }
    }

    /**
     * Undoes freeze by dropping the copied frame and hiding the overlay.
     */
    fun resume() {
        viewOverlay.setImageBitmap(null)
        viewOverlay.gone()
    }

    /**
     * The flash is a white foreground over the overlay at half opacity.
     */
    private fun onShutterSnap(snap: Boolean) {
        viewOverlay.alpha = if (snap) 0.5f else 1f
        viewOverlay.foreground = if (snap) ColorDrawable(Color.WHITE) else null
    }

    @SuppressLint("RestrictedApi")
    internal fun bind(provider: ProcessCameraProvider, owner: LifecycleOwner, vararg ucs: UseCase): Camera {
        // Clearing all earlier bindings means only the use cases passed in stay bound to the
        // camera.
        provider.unbindAll()
        val selector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        return provider.bindToLifecycle(owner, selector, *ucs)
    }
}
