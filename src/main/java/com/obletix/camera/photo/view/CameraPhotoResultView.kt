/*
 * Preview screen for a captured photo with retake and submit controls, whose clicks are handed to
 * the caller as observables. render disables both controls while work is in progress, re-applies
 * the constraint layout for the model's orientation, and loads an image result through Glide
 * rotated against that orientation. Layouts are built the same way as in the capture controls:
 * clone the current constraints, rotate the controls, then re-anchor them for portrait or
 * landscape.
 */
package com.obletix.camera.photo.view

import android.content.Context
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
import com.obletix.feature.camera.photo.R
import com.obletix.log.Logger
import com.obletix.media.MediaResult
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.ScreenOrientation.ANY
import com.obletix.ui.ScreenOrientation.LANDSCAPE
import com.obletix.ui.ScreenOrientation.LANDSCAPE_REVERSE
import com.obletix.ui.ScreenOrientation.PORTRAIT
import com.obletix.ui.ScreenOrientation.PORTRAIT_REVERSE
import com.obletix.ui.bindView
import com.obletix.ui.toRotationDegrees
import io.reactivex.Observable

class CameraPhotoResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewResult: ImageView by bindView(R.id.view_camera_photo_result_output)

    private val viewRetake: RotateLayout by bindView(R.id.view_camera_photo_result_retake)

    private val viewSubmit: ImageView by bindView(R.id.view_camera_photo_result_submit)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_camera_photo_result, this, true)
    }

    /**
     * Each call wraps the view's click listener, and with RxBinding a later subscription replaces
     * the listener of an earlier one.
     */
    fun onRetakeClick(): Observable<Unit> = viewRetake.clicks()

    fun onSubmitClick(): Observable<Unit> = viewSubmit.clicks()

    fun render(model: Model) {
        viewSubmit.isEnabled = !model.isInProgress
        viewRetake.isEnabled = !model.isInProgress
        // The transition must begin before applyTo so the move between layouts is animated.
        TransitionManager.beginDelayedTransition(this)
        getConstraintSet(model.orientation).applyTo(this)
        when(val result = model.result) {
            is MediaResult.Image -> {
                // The image is rotated by the negative orientation degrees, the same sign the
                // submit button gets. Result types other than Image load nothing and leave the
                // previous picture in place.
                Glide.with(this)
                            .load(result.uri)
                            .transform(Rotate(-model.orientation.toRotationDegrees()))
                            .into(viewResult)
            }
            else -> Unit
        }
    }

    /**
     * Retake is a RotateLayout, so its angle changes on the view at once, while submit's rotation
     * lives in the set and waits for applyTo. For ANY only these rotations change.
     */
    private fun getConstraintSet(orientation: ScreenOrientation): ConstraintSet {
        return ConstraintSet().apply{
            clone(this@CameraPhotoResultView)
            val rotation = orientation.toRotationDegrees()
            viewRetake.setAngle(rotation)
            setRotation(viewSubmit.id, -rotation.toFloat())
            when(orientation) {
                PORTRAIT, PORTRAIT_REVERSE -> setPortraitLayout(this)
                LANDSCAPE, LANDSCAPE_REVERSE -> setLandscapeLayout(this)
                ANY -> Logger.d("Ignoring ANY orientation")
            }
        }
    }

    /**
     * Both controls sit 56 above the bottom, submit at the end and retake at the start; cleared
     * anchors drop constraints left by the landscape layout.
     */
    private fun setPortraitLayout(constrains: ConstraintSet) {
        constrains.clear(viewSubmit.id, TOP)
        constrains.connect(viewSubmit.id, BOTTOM, PARENT_ID, BOTTOM, 56)
        constrains.clear(viewSubmit.id, START)
        constrains.connect(viewSubmit.id, END, PARENT_ID, END, 56)
        constrains.clear(viewRetake.id, TOP)
        constrains.connect(viewRetake.id, BOTTOM, PARENT_ID, BOTTOM, 56)
        constrains.connect(viewRetake.id, START, PARENT_ID, START, 56)
        constrains.clear(viewRetake.id, END)
    }

    /**
     * Submit moves to bottom-start and retake to top-start with 40 margins, so the two controls
     * end up on the same side edge.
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
     * Render state: progress disables both controls, result supplies the image, and orientation
     * picks the rotation and layout.
     */
    data class Model(
        val isInProgress: Boolean,
        val result: MediaResult,
        val orientation: ScreenOrientation
    )
}
