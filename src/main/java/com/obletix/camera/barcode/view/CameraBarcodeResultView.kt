/*
 * Shows a captured image with retake and submit buttons, turned to match the screen orientation.
 * Callers subscribe to the two click observables and push state through render. Render disables
 * both buttons during progress, animates a constraint change for the new orientation, and loads
 * the image through Glide with a counter-rotation. getConstraintSet starts from a copy of the
 * current constraints, sets the button rotations, and then one of the two layout helpers moves the
 * buttons.
 */
package com.obletix.camera.barcode.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.transition.TransitionManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.jakewharton.rxbinding3.view.clicks
import com.obletix.feature.camera.barcode.R
import com.obletix.log.Logger
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.bindView
import com.obletix.ui.toRotationDegrees

import io.reactivex.Observable

/**
 * Custom view that shows the captured image.
 *
 * On the view we can accept the image or retake it
 */
class CameraBarcodeResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewResultImage: ImageView by bindView(R.id.view_camera_barcode_result_image)
    private val viewRetake: RotateLayout by bindView(R.id.view_camera_barcode_result_retake)
    private val viewSubmit: ImageView by bindView(R.id.view_camera_barcode_result_submit)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_camera_barcode_result, this, true)
    }

    /**
     * Clicks on the retake button.
     */
    fun onRetakeClick(): Observable<Unit> = viewRetake.clicks()

    /**
     * Clicks on the submit button.
     */
    fun onSubmitClick(): Observable<Unit> = viewSubmit.clicks()

    /**
     * Render the view from the given [Model]
     */
    fun render(model: Model) {
        viewSubmit.isEnabled = !model.isInProgress
        viewRetake.isEnabled = !model.isInProgress

        // This must run before applyTo so the constraint change is captured and animated. Called
        // afterwards, the buttons would jump without animation.
        TransitionManager.beginDelayedTransition(this)
        getConstraintSet(model.orientation).applyTo(this)

        // The image turns the opposite way to the screen angle. For example, an angle of 90 gives
        // Rotate(-90).
        val rotation = -model.orientation.toRotationDegrees()
        // Glide ties the request to this view's lifecycle. A new load into the same ImageView
        // replaces the earlier request for it.
        Glide.with(this).load(model.result)
            .transform(Rotate(rotation))
            .into(viewResultImage)
    }

    private fun getConstraintSet(orientation: ScreenOrientation): ConstraintSet {
        val constrains = ConstraintSet()
        // Cloning keeps every constraint that is not changed below as the layout defines it.
        constrains.clone(this)

        val angle = orientation.toRotationDegrees()
        // The retake RotateLayout takes the angle as it is. The submit button gets the negated
        // angle, which takes effect when the set is applied.
        viewRetake.angle = angle
        constrains.setRotation(viewSubmit.id, -angle.toFloat())

        when (orientation) {
            ScreenOrientation.PORTRAIT, ScreenOrientation.PORTRAIT_REVERSE -> setPortraitLayout(constrains)
            ScreenOrientation.LANDSCAPE, ScreenOrientation.LANDSCAPE_REVERSE -> setLandscapeLayout(constrains)
            // With ANY, only the rotations change and the button anchors stay as cloned.
            ScreenOrientation.ANY -> Logger.d("Ignoring ANY orientation")
        }

        return constrains
    }

    /**
     * Clearing the opposite side before each connect keeps a button from being held between two
     * edges and centred. Margins are in pixels.
     */
    private fun setPortraitLayout(constrains: ConstraintSet) {
        constrains.clear(viewSubmit.id, TOP)
        // Submit is pinned 56 px from the bottom and end edges.
        constrains.connect(viewSubmit.id, BOTTOM, PARENT_ID, BOTTOM, 56)

        constrains.clear(viewSubmit.id, START)
        constrains.connect(viewSubmit.id, END, PARENT_ID, END, 56)

        constrains.clear(viewRetake.id, TOP)
        // Retake is pinned 56 px from the bottom and start edges.
        constrains.connect(viewRetake.id, BOTTOM, PARENT_ID, BOTTOM, 56)
        constrains.connect(viewRetake.id, START, PARENT_ID, START, 56)
        constrains.clear(viewRetake.id, END)
    }

    /**
     * Submit moves to the bottom-start corner, 56 px in, and retake moves to the top-start corner,
     * 40 px in.
     */
    private fun setLandscapeLayout(constrains: ConstraintSet) {
        constrains.clear(viewSubmit.id, TOP)
        constrains.connect(viewSubmit.id, BOTTOM, PARENT_ID, BOTTOM, 56)
        constrains.connect(viewSubmit.id, START, PARENT_ID, START, 56)
        constrains.clear(viewSubmit.id, END)

        constrains.connect(viewRetake.id, TOP, PARENT_ID, TOP, 40)
        constrains.clear(viewRetake.id, BOTTOM)
        constrains.connect(viewRetake.id, START, PARENT_ID, START, 40)
        constrains.clear(viewRetake.id, END)
    }

    /**
     * result is the image Uri that Glide loads. orientation chooses both the layout and the
     * rotation of the buttons and image.
     */
    data class Model(
        val isInProgress: Boolean,
        val result: Uri,
        val orientation: ScreenOrientation
    )
}
