/*
 * Turns user clicks and camera callbacks into domain events, and draws each recording state of a
 * video capture screen. onCreate merges a relay, the result view's retake and submit clicks, retry
 * and external-camera clicks, mapped camera events and the controls view's own events into one
 * Observable. render first sets which of the controls, result and error panels are visible, then
 * fills the one that matches the state. The VideoCamera methods pass straight through to the
 * embedded camera view.
 */
package com.obletix.camera.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import arrow.core.Either

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.camera.CameraError
import com.obletix.camera.CameraEvent
import com.obletix.camera.CameraMode
import com.obletix.camera.controls.VideoCamera
import com.obletix.camera.video.data.RecordingState
import com.obletix.camera.video.domain.Event
import com.obletix.camera.video.domain.Model
import com.obletix.feature.camera.video.R
import com.obletix.log.Logger
import com.obletix.media.MediaOrientation
import com.obletix.media.MediaResult
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.bindView
import com.obletix.ui.camera.AndroidXCameraView
import com.obletix.ui.camera.RotatePhoneView
import com.obletix.ui.gone

import io.reactivex.Observable

import java.io.File

class CameraVideoScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event>, VideoCamera {

    private val viewCamera: AndroidXCameraView by bindView(R.id.screen_camera_video_camera)

    private val viewError: TextView by bindView(R.id.screen_camera_video_error)
    private val viewErrorHolder: View by bindView(R.id.screen_camera_video_error_holder)

    private val viewOrientation: RotatePhoneView by bindView(R.id.screen_camera_video_orientation)

    private val viewRetry: View by bindView(R.id.screen_camera_video_retry)
    private val viewUseExternal: View by bindView(R.id.screen_camera_video_use_external)

    private val viewControls: CameraVideoControlsView by bindView(R.id.screen_camera_video_controls)
    private val viewResult: CameraVideoResultView by bindView(R.id.screen_camera_video_result)

    /**
     * Merged into the stream returned by onCreate, so any value accepted into it reaches the same
     * subscriber as the click and camera events.
     */
    private val events: PublishRelay<Event> = PublishRelay.create()

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        val onRetake = viewResult.onRetakeClick().map { Event.ClickedRetake }
        val onSubmit = viewResult.onSubmitClick().map { Event.ClickedSubmit }

        val onRetry = viewRetry.clicks().map { Event.ClickedRetry }
        // Barcode and image events are turned into IllegalState errors instead of being dropped,
        // so an unexpected camera mode still reaches the update logic as Event.Error.
        val onCamera = viewCamera.cameraEvents.map {
            when(it) {
                is CameraEvent.VideoEvent.RecordingComplete -> Event.RecordingComplete(it.path)
                is CameraEvent.Error -> Event.Error(it.error)
                is CameraEvent.BarcodeEvent -> Event.Error(CameraError.IllegalState("Barcode event received"))
                is CameraEvent.ImageEvent -> Event.Error(CameraError.IllegalState("Image event received"))
            }
        }

        val onUseExternal = viewUseExternal.clicks().map { Event.ClickedUseExternalCamera }
        // mergeWith subscribes to every source, so events come out in whatever order the sources
        // fire, not in the order they are listed.
        return events
            .mergeWith(onRetake)
            .mergeWith(onSubmit)
            .mergeWith(onRetry)
            .mergeWith(onCamera)
            .mergeWith(onUseExternal)
            .mergeWith(viewControls.onCreate(schedulers))
    }

    override fun render(model: Model) {
        // Panel visibility is recomputed on every render before the state branch runs. For
        // example, in Preview the controls and error panels are hidden and only the result panel
        // is shown.
        viewControls.gone(!isControlsVisible(model))
        viewResult.gone(model.state !is RecordingState.Preview)
        viewErrorHolder.gone(model.state !is RecordingState.Error)

        when(model.state) {
            is RecordingState.Idle -> {
                viewControls.render(model.toControlsModel())
                // The rotate prompt is only shown while the orientation is invalid.
                viewOrientation.gone(model.isOrientationValid)
                when {
                    !model.isOrientationValid -> {
                        viewOrientation.render(model.orientation)
                        // The prompt asks for the opposite orientation to the one the phone is
                        // held in. Holding it in PORTRAIT or PORTRAIT_REVERSE asks for LANDSCAPE,
                        // and the reverse asks for PORTRAIT. ANY shows no instructions and only
                        // logs.
                        when (model.orientation) {
                            ScreenOrientation.PORTRAIT, ScreenOrientation.PORTRAIT_REVERSE -> viewOrientation.showInstructions(MediaOrientation.LANDSCAPE)
                            ScreenOrientation.LANDSCAPE, ScreenOrientation.LANDSCAPE_REVERSE -> viewOrientation.showInstructions(MediaOrientation.PORTRAIT)
                            ScreenOrientation.ANY -> Logger.d("Ignoring wrong orientation")
                        }
                    }
                }
            }
            is RecordingState.Recording -> viewControls.render(model.toControlsModel())
            is RecordingState.Processing -> viewControls.render(model.toControlsModel())
            is RecordingState.Preview -> viewResult.render(model.toResultModel((model.state as RecordingState.Preview).result ))
            is RecordingState.Error -> {
                val error = (model.state as RecordingState.Error).error
                // Permission errors get their own text. An Unknown error shows its message, or the
                // generic text when that message is null or empty. Any other error shows the
                // generic text.
                when (error) {
                    is CameraError.Permission -> viewError.setText(R.string.camera_error_permission)
                    is CameraError.Unknown -> viewError.text = error.message.orEmpty().ifEmpty { context.getString(R.string.camera_error_generic) }
                    else -> viewError.setText(R.string.camera_error_generic)
                }
            }
        }
    }

    /**
     * init suspends until the camera view has set up the given mode for the lifecycle owner. It
     * returns either the mode or a CameraError.
     */
    override suspend fun init(mode: CameraMode, owner: LifecycleOwner): Either<CameraError, CameraMode> = viewCamera.init(mode, owner)
    override fun setOrientation(orientation: ScreenOrientation) = viewCamera.setOrientation(orientation)
    override fun startRecording(orientation: ScreenOrientation, file: File) = viewCamera.startRecording(orientation, file)
    override fun stopRecording() = viewCamera.stopRecording()

    /**
     * Progress is shown while work is running or until camera init completes. For example,
     * isInProgress false with isInitComplete false still gives true.
     */
    private fun Model.toResultModel(result: MediaResult): CameraVideoResultView.Model =
        CameraVideoResultView.Model(
            isInProgress = this.isInProgress || this.isInitComplete.not(),
            result = result,
            orientation = this.orientation
        )

    /**
     * isRecording is true only in the Recording state, so Idle and Processing both render as not
     * recording.
     */
    private fun Model.toControlsModel(): CameraVideoControlsView.Model {
        return CameraVideoControlsView.Model(
            isInProgress = this.isInProgress || this.isInitComplete.not(),
            isRecording = state is RecordingState.Recording,
            instructions = this.instructions,
            isInstructionsVisible = this.isInstructionsVisible,
            orientation = this.orientation
        )
    }

    /**
     * An invalid orientation hides the controls whatever the state. Otherwise they show only in
     * Idle, Recording and Processing, the states whose render branch fills them.
     */
    private fun isControlsVisible(model: Model): Boolean {
        return when {
            !model.isOrientationValid -> false
            else -> when (model.state) {
                is RecordingState.Idle -> true
                is RecordingState.Recording -> true
                is RecordingState.Processing -> true
                is RecordingState.Error -> false
                is RecordingState.Preview -> false
            }
        }
    }

    /**
     * Only the result view is given a teardown call here.
     */
    override fun onDestroy() {
        viewResult.onDestroy()
    }
}
