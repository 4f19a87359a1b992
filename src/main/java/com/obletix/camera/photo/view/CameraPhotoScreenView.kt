/*
 * Hosts the photo-capture screen: it turns clicks on the result, retry and external-camera views
 * and camera callbacks into Events, and draws each Model by showing the controls, the result
 * preview or the error text. It also implements ImageCamera by forwarding initialization,
 * orientation and capture to the embedded camera view. Capture outcomes come back later as
 * ImageTaken or Error on the stream returned by onCreate, so that stream must be subscribed for
 * captures to reach the loop.
 */
package com.obletix.camera.photo.view

import android.content.Context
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
import com.obletix.camera.controls.ImageCamera
import com.obletix.camera.photo.domain.CameraState
import com.obletix.camera.photo.domain.Event
import com.obletix.camera.photo.domain.Model
import com.obletix.feature.camera.photo.R
import com.obletix.log.Logger
import com.obletix.media.MediaOrientation
import com.obletix.media.MediaResult
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.toRotationDegrees
import com.obletix.ui.camera.AndroidXCameraView
import com.obletix.ui.camera.RotatePhoneView
import io.reactivex.Observable
import java.io.File

internal class CameraPhotoScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), ScreenView<Model, Event>, ImageCamera {

    private val viewCamera: AndroidXCameraView by bindView(R.id.screen_camera_photo_camera)
    private val viewError: TextView by bindView(R.id.screen_camera_photo_error)
    private val viewErrorHolder: RotateLayout by bindView(R.id.screen_camera_photo_error_holder)
    private val viewOrientation: RotatePhoneView by bindView(R.id.screen_camera_photo_orientation)
    private val viewRetry: View by bindView(R.id.screen_camera_photo_retry)
    private val viewUseExternal: View by bindView(R.id.screen_camera_photo_use_external)
    private val viewControls: CameraPhotoControlsView by bindView(R.id.screen_camera_photo_controls)
    private val viewResult: CameraPhotoResultView by bindView(R.id.screen_camera_photo_result)

    private val events: PublishRelay<Event> = PublishRelay.create()

    /**
     * Builds the screen's single event stream. The nested controls view gets the same scheduler
     * pool, and its events are merged in last.
     */
    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        val eventRetake = viewResult.onRetakeClick().map { Event.ClickedRetake }
        val eventSubmit = viewResult.onSubmitClick().map { Event.ClickedSubmit }
        val eventRetry = viewRetry.clicks().map { Event.ClickedRetry }
        // Only image and error callbacks are expected here. Barcode and video callbacks become
        // IllegalState errors instead of being dropped, so the loop handles them like other
        // failures.
        val eventCamera = viewCamera.cameraEvents.map {
            when(it) {
                is CameraEvent.ImageEvent.ImageTaken -> Event.ImageTaken(it.path)
                is CameraEvent.Error -> Event.Error(it.error)
                is CameraEvent.BarcodeEvent -> Event.Error(CameraError.IllegalState("Barcode event received"))
                is CameraEvent.VideoEvent -> Event.Error(CameraError.IllegalState("Video event received"))
            }
        }
        val eventExternalCamera = viewUseExternal.clicks().map { Event.ClickedUseExternalCamera }

        return events
            .mergeWith(eventRetake)
            .mergeWith(eventSubmit)
            .mergeWith(eventRetry)
            .mergeWith(eventCamera)
            .mergeWith(eventExternalCamera)
            .mergeWith(viewControls.onCreate(schedulers))
    }

    override fun render(model: Model) {
        // Controls appear only when orientation is valid and the state is Idle, Capturing or
        // Processing. For example, Preview, or Idle with a wrong orientation, hides them.
        viewControls.gone(!model.isOrientationValid || !(
            model.state is CameraState.Idle ||
            model.state is CameraState.Capturing ||
            model.state is CameraState.Processing
        ))

        // The result panel and the error holder are each shown for exactly one state: Preview and
        // Error respectively.
        viewResult.gone(model.state !is CameraState.Preview)

        viewErrorHolder.gone(model.state !is CameraState.Error)

        when {
            model.state is CameraState.Idle -> {
                // The camera is resumed on every render while Idle, including after a Preview or
                // Error state.
                viewCamera.resume()
                viewControls.render(model.toControlsModel())

                // The phone-rotation hint shows only while orientation is invalid. Its
                // instructions ask for the other media orientation: a portrait-held device is told
                // to go landscape and the reverse, while ANY only logs.
                viewOrientation.gone(model.isOrientationValid)
                if(!model.isOrientationValid) {
                    viewOrientation.render(model.orientation)
                    when(model.orientation) {
                        ScreenOrientation.ANY -> Logger.d("Ignoring wrong orientation")
                        ScreenOrientation.PORTRAIT,
                        ScreenOrientation.PORTRAIT_REVERSE -> viewOrientation.showInstructions(MediaOrientation.LANDSCAPE)
                        ScreenOrientation.LANDSCAPE,
                        ScreenOrientation.LANDSCAPE_REVERSE -> viewOrientation.showInstructions(MediaOrientation.PORTRAIT)
                    }
                }
            }

            model.state is CameraState.Capturing -> {
                viewControls.render(model.toControlsModel())
            }

            model.state is CameraState.Processing -> {
                viewControls.render(model.toControlsModel())
            }

            model.state is CameraState.Preview -> viewResult.render(model.toResultModel(model.state.result))

            model.state is CameraState.Error -> {
                // The error holder is rotated by the degrees derived from the current screen
                // orientation.
                viewErrorHolder.angle = model.orientation.toRotationDegrees()
                // Permission errors get their own string. Unknown errors show their own message,
                // falling back to the generic string when it is null or empty; for example,
                // message "" gives camera_error_generic. Every other error uses the generic
                // string.
                when(model.state.error) {
                    CameraError.Permission -> viewError.setText(R.string.camera_error_permission)
                    is CameraError.Unknown -> viewError.text =
                        model.state.error.message?.takeIf { it.isNotEmpty() }
                            ?: context.getString(R.string.camera_error_generic)
                    else -> viewError.setText(R.string.camera_error_generic)
                }
            }
        }
    }

    override suspend fun init(mode: CameraMode, owner: LifecycleOwner): Either<CameraError, CameraMode> = viewCamera.init(mode, owner)
    override fun setOrientation(orientation: ScreenOrientation) = viewCamera.setOrientation(orientation)
    /**
     * The camera view is frozen before it is asked to write the image to the file. The outcome
     * arrives later through cameraEvents as ImageTaken or Error.
     */
    override fun takeImage(file: File) {
        viewCamera.freeze()
        viewCamera.takeImage(file)
    }

    override fun onDestroy() {}

    /**
     * Both mappers treat unfinished init as in progress. With isInProgress false and
     * isInitComplete false, the panel still gets isInProgress true.
     */
    private fun Model.toResultModel(result: MediaResult) = CameraPhotoResultView.Model(
        isInProgress = isInProgress || !isInitComplete,
        result = result,
        orientation = orientation,
    )

    private fun Model.toControlsModel(): CameraPhotoControlsView.Model = CameraPhotoControlsView.Model(
        isInProgress = isInProgress || !isInitComplete,
        instructions = instructions,
        isInstructionsVisible = isInstructionsVisible,
        orientation = orientation,
    )
}
