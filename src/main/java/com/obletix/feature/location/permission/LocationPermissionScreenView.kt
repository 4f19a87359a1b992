/*
 * Shows the location permission screen: a call-to-action button and a progress view. Each click on
 * the button becomes a ClickedCta event. While the model is in progress, render shows the progress
 * view and disables the button. Any error in the model is shown as a long toast, with getMessage
 * mapping each error to a string resource.
 */
package com.obletix.feature.location.permission

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner

import com.obletix.R
import com.obletix.architecture.FlowView
import com.obletix.feature.location.permission.domain.Event
import com.obletix.feature.location.permission.domain.Model
import com.obletix.feature.location.permission.domain.error.LocationPermissionError
import com.obletix.location.LocationError
import com.obletix.ui.bindView
import com.obletix.ui.gone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.ldralighieri.corbind.view.clicks

class LocationPermissionScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    /**
     * Both views are found by their ids in this layout.
     */
    private val viewCta: View by bindView(R.id.screen_location_permission_cta)
    private val viewProgress: View by bindView(R.id.screen_location_permission_progress)

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> =
        viewCta.clicks().map { Event.ClickedCta }

    override fun onDestroy() { }

    /**
     * Called with each new model, so the same state can be drawn many times.
     */
    override fun render(model: Model) {
        viewProgress.gone(!model.isInProgress)
        viewCta.isEnabled = !model.isInProgress
        // A toast appears on every render whose model carries an error. The update clears the
        // error on the next tap, and init clears it on restore.
        model.error?.let { error ->
            Toast.makeText(context, getMessage(error), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Api errors get their own message; location errors are split further by their cause.
     */
    private fun getMessage(error: LocationPermissionError): Int = when (error) {
        is LocationPermissionError.Api -> R.string.feature_location_permission_error_api
        is LocationPermissionError.Location -> when (error.error) {
            // Any location error other than GooglePlay and Mock falls back to the generic
            // location-unavailable message.
            LocationError.GooglePlay -> R.string.feature_location_permission_error_google_play_services
            LocationError.Mock -> R.string.feature_location_permission_error_mock_location
            else -> R.string.feature_location_permission_error_location_unavailable
        }
    }
}
