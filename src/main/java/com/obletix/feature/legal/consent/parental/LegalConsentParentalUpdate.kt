/*
 * Drives the parental consent screen. A confirm request starts the API call only once, success
 * leads to the splash, and failure stores the message and turns progress off.
 */
package com.obletix.feature.legal.consent.parental

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowEventHandler.Result
import com.obletix.feature.legal.consent.parental.domain.Effect
import com.obletix.feature.legal.consent.parental.domain.Event
import com.obletix.feature.legal.consent.parental.domain.Model

class LegalConsentParentalUpdate : FlowEventHandler<Model, Event, Effect> {
    override fun take(model: Model, event: Event): Result<Model, Effect> = when (event) {
        // A request that arrives while one is running is dropped. Starting a new request also
        // clears the previous error.
        Event.Confirm.Request -> if (model.isInProgress) empty() else next(model.copy(isInProgress = true, error = null), Effect.Confirm)
        // Progress stays on while the splash takes over.
        Event.Confirm.Complete -> dispatch(Effect.NavigateToSplash)
        is Event.Confirm.Failed -> next(model.copy(isInProgress = false, error = event.message))
    }
}
