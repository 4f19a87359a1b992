/*
 * Puts a button to switch back to the camera and a close button over the barcode screen, and maps
 * their clicks to ClickedUseCamera and ClickedClose events. It inflates its layout when built,
 * merges the click streams in onCreate, and toggles the camera button in render.
 */
package com.obletix.camera.barcode.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.camera.barcode.domain.Event
import com.obletix.feature.camera.barcode.R
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView

import io.reactivex.Observable

internal class CameraBarcodeOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<CameraBarcodeOverlayView.Model, Event> {

    private val viewCamera: View by bindView(R.id.view_camera_barcode_overlay_camera)
    private val viewClose: View by bindView(R.id.view_camera_barcode_controls_close)

    private val events: PublishRelay<Event> = PublishRelay.create()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_camera_barcode_overlay, this, true)
    }

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        val camera = viewCamera.clicks()
            .map { Event.ClickedUseCamera }

        val close = viewClose.clicks()
            .map { Event.ClickedClose }

        // Subscribers get events from the relay and from both buttons in the order they occur.
        return events
            .mergeWith(camera)
            .mergeWith(close)
    }

    override fun render(model: Model) {
        // Only the camera button depends on progress. Close stays usable throughout.
        viewCamera.isEnabled = !model.isInProgress
    }

    override fun onDestroy() { }

    data class Model(
        val isInProgress: Boolean
    )
}
