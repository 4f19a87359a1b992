/*
 * Turns taps on the close, instruction toggle and shutter views into Event values, and draws a
 * Model onto those same views. onCreate merges the click streams and the relay into one Event
 * stream. It also folds in a layout-change stream that emits nothing but repositions the views
 * once the configuration orientation changes and settles. render sets enabled state, instruction
 * visibility and the shutter icon, then reapplies constraints for the model's orientation. Both
 * paths build constraints through getConstraintSet, which clones the current layout and rewires
 * the close button, instruction holder and shutter for portrait or landscape.
 */
package com.obletix.camera.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.layoutChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.camera.video.data.toScreenOrientation
import com.obletix.camera.video.domain.Event
import com.obletix.feature.camera.video.R
import com.obletix.log.Logger
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.bindView
import com.obletix.ui.gone
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class CameraVideoControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<CameraVideoControlsView.Model, Event> {

    private val viewClose: View by bindView(R.id.view_camera_video_controls_close)
    private val viewInstructions: TextView by bindView(R.id.view_camera_video_controls_instruction)
    private val viewInstructionHolder: RotateLayout by bindView(R.id.view_camera_video_controls_instruction_holder)
    private val viewInstructionToggle: View by bindView(R.id.view_camera_video_controls_toggle)
    private val viewShutter: ImageView by bindView(R.id.view_camera_video_controls_shutter)
    private val events: PublishRelay<Event> = PublishRelay.create()

    init {
        val inflator = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated views become children of this ConstraintLayout,
        // where the bindView lookups and the ConstraintSet clone find them.
        inflator.inflate(R.layout.view_camera_video_controls, this, true)
    }

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        val close = viewClose.clicks()
            .map { Event.ClickedClose }
        val instruction = viewInstructionToggle.clicks()
            .map { Event.ClickedInstructions }
        val shutter = viewShutter.clicks()
            .map { Event.ClickedShutter }
        // Re-applies the constraints once the device orientation settles; emits no events
        val layout = layoutChanges()
            .map { context.resources.configuration.orientation }
            .distinctUntilChanged()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.ui)
            .doOnNext { orientation ->
                val rotation = orientation.toScreenOrientation()
                // distinctUntilChanged upstream drops layout passes with an unchanged orientation,
                // including the relayout that applyTo below causes, so constraints are applied
                // once per orientation change. The 300 ms debounce keeps only the last value of a
                // quick flip. This block runs on the ui scheduler because it touches views.
                TransitionManager.beginDelayedTransition(this)
                val constrains = getConstraintSet(rotation)
                constrains.applyTo(this)
            }
            .ignoreElements()
        // ignoreElements turns the layout stream into a Completable, so merging it keeps the
        // result typed as Event while still subscribing it for as long as the returned stream is
        // subscribed.
        return events.mergeWith(close)
            .mergeWith(instruction)
            .mergeWith(layout)
            .mergeWith(shutter)
    }


    override fun onDestroy() {
    }

    /**
     * While isInProgress is true, all three controls are disabled together.
     */
    override fun render(model: Model) {
        viewClose.isEnabled = !model.isInProgress
        viewInstructionToggle.isEnabled = !model.isInProgress
        viewShutter.isEnabled = !model.isInProgress

        // A blank string (empty or whitespace only) drives the toggle's gone flag. The text also
        // follows isInstructionsVisible. For example, instructions "  " with isInstructionsVisible
        // true marks both the toggle and the text as gone.
        viewInstructionToggle.gone(model.instructions.isBlank())
        viewInstructions.gone(model.instructions.isBlank() || !model.isInstructionsVisible)
        viewInstructions.text = model.instructions

        if (model.isRecording) {
            viewShutter.setImageResource(R.drawable.ic_shutter_active)
        } else {
            viewShutter.setImageResource(R.drawable.ic_shutter)
        }

        // The model's orientation is applied here as well as in the layout stream in onCreate, so
        // whichever of the two runs last decides the current constraints.
        TransitionManager.beginDelayedTransition(this)
        val layout = getConstraintSet(model.orientation)
        layout.applyTo(this)
    }

    /**
     * The current constraints are cloned so that only the anchors the setters touch change. For
     * ANY or any other value the clone comes back unchanged, so applying it leaves the layout as
     * it is.
     */
    private fun getConstraintSet(orientation: ScreenOrientation): ConstraintSet {
        val constrains = ConstraintSet()
        constrains.clone(this)

        when (orientation) {
            ScreenOrientation.PORTRAIT, ScreenOrientation.PORTRAIT_REVERSE -> setPortraitLayout(constrains)
            ScreenOrientation.LANDSCAPE, ScreenOrientation.LANDSCAPE_REVERSE -> setLandscapeLayout(constrains)
            ScreenOrientation.ANY -> Logger.d("Ignoring ANY orientation")
            else -> {
            }
        }

        return constrains
    }

    /**
     * Portrait places the close button at the top-start corner, the instruction holder spanning
     * the bottom edge, and the shutter centred horizontally 40 above the holder. Margins passed to
     * ConstraintSet are in pixels.
     */
    private fun setPortraitLayout(constrains: ConstraintSet) {
        constrains.connect(viewClose.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 40)
        constrains.clear(viewClose.id, ConstraintSet.BOTTOM)
        constrains.connect(viewClose.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 40)
        constrains.clear(viewClose.id, ConstraintSet.END)

        // The opposite anchor is cleared because the clone may still carry this anchor from a
        // landscape pass. If it were kept, the view would be pinned to both edges.
        constrains.clear(viewInstructionHolder.id, ConstraintSet.TOP)
        constrains.connect(viewInstructionHolder.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        constrains.connect(viewInstructionHolder.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        constrains.connect(viewInstructionHolder.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)

        constrains.clear(viewShutter.id, ConstraintSet.TOP)
        constrains.connect(viewShutter.id, ConstraintSet.BOTTOM, viewInstructionHolder.id, ConstraintSet.TOP, 40)
        constrains.connect(viewShutter.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constrains.connect(viewShutter.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
    }

    /**
     * Landscape moves the close button to the top-end corner, pins the instruction holder to the
     * start edge centred vertically, and puts the shutter at the bottom centre with a 40 margin.
     */
    private fun setLandscapeLayout(constrains: ConstraintSet) {
        constrains.connect(viewClose.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 40)
        constrains.clear(viewClose.id, ConstraintSet.BOTTOM)
        // START is cleared so that the close button, left at top-start by a portrait pass, is held
        // only by END.
        constrains.clear(viewClose.id, ConstraintSet.START)
        constrains.connect(viewClose.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 40)

        constrains.connect(viewInstructionHolder.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constrains.connect(viewInstructionHolder.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constrains.connect(viewInstructionHolder.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        constrains.clear(viewInstructionHolder.id, ConstraintSet.END)

        constrains.clear(viewShutter.id, ConstraintSet.TOP)
        constrains.connect(viewShutter.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 40)
        constrains.connect(viewShutter.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constrains.connect(viewShutter.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
    }

    /**
     * Every field is read by render, and orientation picks the constraint set.
     */
    data class Model(
        val isInProgress: Boolean,
        val isRecording: Boolean,
        val instructions: String,
        val isInstructionsVisible: Boolean,
        val orientation: ScreenOrientation,
    )
}
