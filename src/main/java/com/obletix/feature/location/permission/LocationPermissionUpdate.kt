/*
 * Reduces location permission events to a new model and effects. A tap starts a request with
 * progress on. A denial or an error turns progress off, and only an error is stored for the view
 * to show. A loaded location dismisses the screen.
 */
package com.obletix.feature.location.permission

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.location.permission.domain.Effect
import com.obletix.feature.location.permission.domain.Event
import com.obletix.feature.location.permission.domain.Model

class LocationPermissionUpdate : FlowUpdate<Model, Event, Effect> {
    override fun update(model: Model, event: Event): Result<Model, Effect> = when (event) {
        Event.ClickedCta -> model.onClickedCta()
        // A denial clears progress but sets no error, so no toast appears.
        Event.PermissionDenied -> next(model.copy(isInProgress = false))
        // The model is kept as is, progress included, while the screen is dismissed.
        Event.LocationLoaded -> next(model, Effect.Dismiss)
        is Event.ErrorTriggered -> next(model.copy(isInProgress = false, error = event.error))
    }

    /**
     * Taps while a request runs are dropped.
     */
    private fun Model.onClickedCta(): Result<Model, Effect> = if (isInProgress) {
        empty()
    } else {
        next(copy(isInProgress = true, error = null), Effect.RequestPermission)
    }
}
