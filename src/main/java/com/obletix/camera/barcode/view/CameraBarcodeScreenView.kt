/*
 * Builds the barcode camera screen, turns clicks and camera output into one Event stream for the
 * loop, and redraws the screen from each Model. render decides visibility and content from the
 * camera state and scan mode. The ImageCamera methods hand initialization, orientation and capture
 * to the embedded camera view. The controls and overlay views also contribute their own events
 * through their onCreate streams.
 */
package com.obletix.camera.barcode.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import arrow.core.Either

import com.github.rongi.rotate_layout.layout.RotateLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.camera.CameraError
import com.obletix.camera.CameraEvent
import com.obletix.camera.CameraMode
import com.obletix.camera.barcode.domain.CameraState
import com.obletix.camera.barcode.domain.Event
import com.obletix.camera.barcode.domain.Model
import com.obletix.camera.controls.ImageCamera
import com.obletix.feature.camera.barcode.R
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.toRotationDegrees
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.camera.AndroidXCameraView

import io.reactivex.Observable

import java.io.File

internal class CameraBarcodeScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event>, ImageCamera {

    private val viewCamera: AndroidXCameraView by bindView(R.id.screen_camera_barcode_camera)
    private val viewError: TextView by bindView(R.id.screen_camera_barcode_error)
    private val viewErrorHolder: RotateLayout by bindView(R.id.screen_camera_barcode_error_holder)
    private val viewRetry: View by bindView(R.id.screen_camera_barcode_retry)
    private val viewUseExternal: View by bindView(R.id.screen_camera_barcode_use_external)
    private val viewControls: CameraBarcodeControlsView by bindView(R.id.screen_camera_barcode_controls)
    private val viewOverlay: CameraBarcodeOverlayView by bindView(R.id.screen_camera_barcode_overlay)
    private val viewResult: CameraBarcodeResultView by bindView(R.id.screen_camera_barcode_result)

    private val events: PublishRelay<Event> = PublishRelay.create<Event>()

    /**
     * Every source is merged into the relay's stream, so the loop sees one Observable. The child
     * views' onCreate runs on each call, so their streams exist only after this is subscribed.
     */
    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        val onRetakeClick = viewResult.onRetakeClick().map { Event.ClickedRetake }
        val onSubmitClick = viewResult.onSubmitClick().map { Event.ClickedSubmit }
        val onRetryClick = viewRetry.clicks().map { Event.ClickedRetry }
        val onCameraEvents = viewCamera.cameraEvents.map { it.toEvent() }
        val onUseExternal = viewUseExternal.clicks().map { Event.ClickedUseExternalCamera }

        return events
            .mergeWith(onRetakeClick)
            .mergeWith(onSubmitClick)
            .mergeWith(onRetryClick)
            .mergeWith(onCameraEvents)
            .mergeWith(onUseExternal)
            .mergeWith(viewControls.onCreate(schedulers))
            .mergeWith(viewOverlay.onCreate(schedulers))
    }

    override fun onDestroy() = Unit

    /**
     * Visibility is recomputed on every render. Scan mode while Idle shows only the overlay. Photo
     * mode while Capturing shows only the controls. Preview shows only the result view, and Error
     * shows only the error holder.
     */
    override fun render(model: Model) {
        viewControls.gone(
            model.isInScanMode ||
                model.state is CameraState.Preview ||
                model.state is CameraState.Error
        )

        viewResult.gone(model.state !is CameraState.Preview)

        viewErrorHolder.gone(model.state !is CameraState.Error)

        viewOverlay.gone(
            !model.isInScanMode ||
                model.state is CameraState.Preview ||
                model.state is CameraState.Error
        )

        when (model.state) {
            // Each Idle render calls resume. takeImage freezes the camera view, and this is the
            // only place in this view that resumes it, so returning to Idle restarts the live
            // preview.
            CameraState.Idle -> {
                viewCamera.resume()
                viewControls.render(model.toControlsModel())
            }
            is CameraState.Capturing -> viewControls.render(model.toControlsModel())
            is CameraState.Processing -> viewControls.render(model.toControlsModel())
            is CameraState.Preview -> viewResult.render(model.toResultModel(model.state.uri))
            is CameraState.Error -> {
                // The holder is rotated by the orientation in degrees, so the error text follows
                // the device while the layout itself stays put.
                viewErrorHolder.setAngle(model.orientation.toRotationDegrees())
                when (val error = model.state.error) {
                    CameraError.Permission -> viewError.setText(R.string.camera_error_permission)
                    // An empty message falls back to the generic text, a missing one clears the label
                    is CameraError.Unknown -> viewError.text = error.message?.ifEmpty {
                        context.getString(R.string.camera_error_generic)
                    }
                    else -> viewError.setText(R.string.camera_error_generic)
                }
            }
        }
    }

    /**
     * This screen does not expect video events. They become an IllegalState error rather than
     * being dropped, so the loop still learns of them.
     */
    private fun CameraEvent.toEvent(): Event =
        when (this) {
            is CameraEvent.ImageEvent.ImageTaken -> Event.ImageTaken(path)
            is CameraEvent.BarcodeEvent.Detected -> Event.BarcodeDetected(barcode)
            is CameraEvent.Error -> Event.Error(error)
            is CameraEvent.VideoEvent -> Event.Error(CameraError.IllegalState("Video event received"))
        }

    /**
     * Progress is shown while work runs and also until init has completed. For example,
     * isInProgress false with isInitComplete false gives true.
     */
    private fun Model.toControlsModel() = CameraBarcodeControlsView.Model(
        isInProgress = isInProgress || !isInitComplete,
        orientation = orientation
    )

    private fun Model.toResultModel(uri: Uri) = CameraBarcodeResultView.Model(
        isInProgress = isInProgress || !isInitComplete,
        result = uri,
        orientation = orientation
    )

    /**
     * The result is Left with a camera error on failure and Right with the mode on success.
     */
    override suspend fun init(mode: CameraMode, owner: LifecycleOwner): Either<CameraError, CameraMode> =
        viewCamera.init(mode, owner)

    override fun setOrientation(orientation: ScreenOrientation) = viewCamera.setOrientation(orientation)

    /**
     * The freeze comes first, so the preview holds the current frame while the capture writes to
     * the file.
     */
    override fun takeImage(file: File) {
        viewCamera.freeze()
        viewCamera.takeImage(file)
    }
}
