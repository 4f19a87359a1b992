/*
 * Camera capture overlay with close, instruction-toggle and shutter buttons, whose clicks are
 * mapped to Event values and merged into the single stream returned by onCreate. render disables
 * the buttons while work is in progress, shows or hides the instruction text, and lays the
 * controls out for the model's orientation. Each layout is built by cloning the current
 * constraints, turning the icons against the device rotation, and re-anchoring the views for
 * portrait or landscape. Layout changes inside onCreate also re-apply a layout, so both render and
 * that stream can change the constraints.
 */
package com.obletix.camera.photo.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.transition.TransitionManager
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.layoutChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.camera.photo.domain.Event
import com.obletix.feature.camera.photo.R
import com.obletix.log.Logger
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.ScreenOrientation.ANY
import com.obletix.ui.ScreenOrientation.LANDSCAPE
import com.obletix.ui.ScreenOrientation.LANDSCAPE_REVERSE
import com.obletix.ui.ScreenOrientation.PORTRAIT
import com.obletix.ui.ScreenOrientation.PORTRAIT_REVERSE
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.toRotationDegrees
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal class CameraPhotoControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<CameraPhotoControlsView.Model, Event> {

    private val viewClose: View by bindView(R.id.view_camera_photo_controls_close)

    private val viewInstructions: TextView by bindView(R.id.view_camera_photo_controls_instruction)

    private val viewInstructionHolder: RotateLayout by bindView(R.id.view_camera_photo_controls_instruction_holder)

    private val viewInstructionToggle: View by bindView(R.id.view_camera_photo_controls_toggle)

    private val viewShutter: View by bindView(R.id.view_camera_photo_controls_shutter)
    private val events: PublishRelay<Event> = PublishRelay.create()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_camera_photo_controls, this, true)
    }

    /**
     * The orientation branch emits no events because of ignoreElements, but the caller must
     * subscribe to the returned stream for the layout to follow rotation at all;
     * distinctUntilChanged passes only real orientation changes, and the debounce keeps the last
     * one seen within 300 ms.
     */
    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        val close = viewClose.clicks().map { Event.ClickedClose }
        val instructionToggle = viewInstructionToggle.clicks().map { Event.ClickedInstructions }
        val shutter = viewShutter.clicks().map { Event.ClickedShutter }
        // Re-applies the layout once the device orientation settles after a layout change
        val screenOrientation = layoutChanges()
            .map { context.resources.configuration.orientation }
            .distinctUntilChanged()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.ui)
            .doOnNext {
                // debounce emits on a timer thread, so the observeOn(ui) above is needed before
                // touching views; beginDelayedTransition must come before applyTo so the
                // constraint change is animated.
                TransitionManager.beginDelayedTransition(this)
                // This path only ever produces LANDSCAPE or PORTRAIT, so the reverse rotations
                // come only from the model passed to render.
                getConstraintSet(toScreenOrientation(it))
                    .applyTo(this)
            }
            .ignoreElements()
        return events
            .mergeWith(close)
            .mergeWith(instructionToggle)
            .mergeWith(screenOrientation)
            .mergeWith(shutter)
    }

    /**
     * The three buttons share one rule: while isInProgress is true none of them can be clicked.
     */
    override fun render(model: Model) {
        viewClose.isEnabled = !model.isInProgress
        viewInstructionToggle.isEnabled = !model.isInProgress
        viewShutter.isEnabled = !model.isInProgress
        // Both flags depend on whether the text is blank, and the holder's also depends on
        // isInstructionsVisible; for "Hold still" with isInstructionsVisible false, the toggle
        // gets false and the holder gets true.
        viewInstructionToggle.gone(model.instructions.isBlank())
        viewInstructionHolder.gone(model.instructions.isBlank() || !model.isInstructionsVisible)
        viewInstructions.text = model.instructions
        TransitionManager.beginDelayedTransition(this)
        // The model's orientation is applied on every render, so it and the orientation stream can
        // each replace the layout the other applied.
        getConstraintSet(model.orientation).applyTo(this)
    }

    override fun onDestroy() {}

    /**
     * Cloning keeps every constraint that the portrait and landscape helpers leave alone. Close
     * and toggle are rotated by the negative degrees inside the set and take effect on applyTo,
     * while the holder's angle is set on the view at once. For ANY only these rotations change.
     */
    private fun getConstraintSet(orientation: ScreenOrientation): ConstraintSet {
        return ConstraintSet().apply {
            clone(this@CameraPhotoControlsView)
            val rotation = orientation.toRotationDegrees().toFloat()
            setRotation(viewClose.id, -rotation)
            setRotation(viewInstructionToggle.id, -rotation)
            viewInstructionHolder.setAngle(rotation.toInt())
            when (orientation) {
                PORTRAIT, PORTRAIT_REVERSE -> setPortraitLayout(this)
                LANDSCAPE, LANDSCAPE_REVERSE -> setLandscapeLayout(this)
                ANY -> Logger.d("Ignoring ANY orientation")
            }
        }
    }

    /**
     * Close sits top-start, the holder spans the bottom edge, and the shutter is centred 40 above
     * the holder. Margins are pixel values passed straight to ConstraintSet.
     */
    private fun setPortraitLayout(constrains: ConstraintSet) {
        constrains.connect(viewClose.id, TOP, PARENT_ID, TOP, 40)
        // Clearing the opposite anchors removes constraints copied from the landscape layout;
        // otherwise a view kept between two anchors would be centred between them.
        constrains.clear(viewClose.id, BOTTOM)
        constrains.connect(viewClose.id, START, PARENT_ID, START, 40)
        constrains.clear(viewClose.id, END)
        constrains.clear(viewInstructionHolder.id, TOP)
        constrains.connect(viewInstructionHolder.id, BOTTOM, PARENT_ID, BOTTOM, 0)
        constrains.connect(viewInstructionHolder.id, START, PARENT_ID, START, 0)
        constrains.connect(viewInstructionHolder.id, END, PARENT_ID, END, 0)
        constrains.clear(viewShutter.id, TOP)
        constrains.connect(viewShutter.id, BOTTOM, viewInstructionHolder.id, TOP, 40)
        constrains.connect(viewShutter.id, START, PARENT_ID, START)
        constrains.connect(viewShutter.id, END, PARENT_ID, END, 0)
    }

    /**
     * Close moves to top-end, the holder is centred vertically against the start edge, and the
     * shutter sits centred 40 above the parent's bottom.
     */
    private fun setLandscapeLayout(constrains: ConstraintSet) {
        constrains.connect(viewClose.id, TOP, PARENT_ID, TOP, 40)
        constrains.clear(viewClose.id, BOTTOM)
        constrains.clear(viewClose.id, START)
        constrains.connect(viewClose.id, END, PARENT_ID, END, 40)
        constrains.connect(viewInstructionHolder.id, TOP, PARENT_ID, TOP)
        constrains.connect(viewInstructionHolder.id, BOTTOM, PARENT_ID, BOTTOM)
        constrains.connect(viewInstructionHolder.id, START, PARENT_ID, START, 0)
        constrains.clear(viewInstructionHolder.id, END)
        constrains.clear(viewShutter.id, TOP)
        constrains.connect(viewShutter.id, BOTTOM, PARENT_ID, BOTTOM, 40)
        constrains.connect(viewShutter.id, START, PARENT_ID, START)
        constrains.connect(viewShutter.id, END, PARENT_ID, END, 0)
    }

    /**
     * Any value other than ORIENTATION_LANDSCAPE, including ORIENTATION_UNDEFINED, maps to
     * PORTRAIT.
     */
    private fun toScreenOrientation(int: Int): ScreenOrientation = when (int) {
        Configuration.ORIENTATION_LANDSCAPE -> LANDSCAPE
        else -> PORTRAIT
    }

    /**
     * Render state: progress disables input, instructions and isInstructionsVisible decide what
     * the instruction area shows, and orientation selects rotation and layout.
     */
    data class Model(
        val isInProgress: Boolean,
        val instructions: String,
        val isInstructionsVisible: Boolean,
        val orientation: ScreenOrientation
    )
}
