/*
 * Turns the camera screen's close, shutter and scanner buttons into one stream of domain events,
 * and disables close and shutter while work is in progress. The view inflates its own layout when
 * it is built, so the bound child views exist before onCreate subscribes to their clicks. Clicks
 * reach callers only through the observable that onCreate returns. Each render call applies a
 * Model.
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
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.bindView

import io.reactivex.Observable

internal class CameraBarcodeControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<CameraBarcodeControlsView.Model, Event> {

    private val viewClose: View by bindView(R.id.view_camera_barcode_controls_close)
    private val viewScanner: View by bindView(R.id.view_camera_barcode_controls_scanner)
    private val viewShutter: View by bindView(R.id.view_camera_barcode_controls_shutter)

    /**
     * This relay is merged into the stream that onCreate returns, beside the click events.
     */
    private val events: PublishRelay<Event> = PublishRelay.create()

    init {
        // Passing this with attachToRoot set to true puts the inflated children directly under
        // this ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.view_camera_barcode_controls, this, true)
    }

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        val closes = viewClose.clicks()
            .map { Event.ClickedClose }

        val shutters = viewShutter.clicks()
            .map { Event.ClickedShutter }

        val scanners = viewScanner.clicks()
            .map { Event.ClickedUseScanner }

        // The merged stream passes on each click in the order it happens. Disposing the
        // subscription drops all three click listeners.
        return events
            .mergeWith(closes)
            .mergeWith(shutters)
            .mergeWith(scanners)
    }

    override fun render(model: Model) {
        // A later render whose model has isInProgress false enables both buttons again. The
        // scanner button is not changed here.
        viewClose.isEnabled = !model.isInProgress
        viewShutter.isEnabled = !model.isInProgress
    }

    override fun onDestroy() {
    }

    data class Model(
        val isInProgress: Boolean,
        val orientation: ScreenOrientation
    )
}
