/*
 * A state reducer for the update screen: each event yields a copy of the model, and only Start
 * also asks for the Update effect. Start sets progress and clears the last error. Available,
 * Complete and Error all end progress, and Error also stores its message for the view to toast.
 */
package com.obletix.app.update

import com.obletix.app.update.domain.Effect
import com.obletix.app.update.domain.Event
import com.obletix.app.update.domain.Model
import com.obletix.architecture.FlowUpdate

class AppUpdateUpdate : FlowUpdate<Model, Event, Effect> {

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when(event) {
        is Event.Update.Available -> onInitComplete(model, event)
        Event.Update.Start -> onStartUpdate(model)
        is Event.Update.Complete -> onUpdateComplete(model)
        is Event.Error -> onError(model, event)
    }

    /**
     * Unavailable still ends the progress, which leaves the button hidden.
     */
    private fun onInitComplete(model: Model, complete: Event.Update.Available) = next(
        model.copy(
            isInProgress = false,
            availability = complete.availability
        )
    )

    private fun onStartUpdate(model: Model) = next(
        model.copy(isInProgress = true, error = null),
        Effect.Update
    )

    /**
     * Availability is kept as it was, so the button stays shown and becomes enabled again once
     * progress ends.
     */
    private fun onUpdateComplete(model: Model) = next(
        model.copy(isInProgress = false)
    )

    private fun onError(model: Model, e: Event.Error) = next(
        model.copy(isInProgress = false, error = e.message)
    )

}
