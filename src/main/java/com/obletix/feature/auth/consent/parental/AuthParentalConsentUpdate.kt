/*
 * Turns parental consent events into a new model plus effects: accept or confirm stores the
 * consent and tracks the tap, and the completion event then requests the next step.
 */
package com.obletix.feature.auth.consent.parental

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.auth.consent.parental.analytics.AuthParentalConsentAnalyticsEvent
import com.obletix.feature.auth.consent.parental.domain.Effect
import com.obletix.feature.auth.consent.parental.domain.Event
import com.obletix.feature.auth.consent.parental.domain.Model

internal class AuthParentalConsentUpdate : FlowUpdate<Model, Event, Effect> {
    override fun update(model: Model, event: Event): Result<Model, Effect> = when(event) {
        Event.ClickedAccept, Event.Confirm -> clickedAccept(model)
        Event.CompletedSetConsentAccepted -> completedSetConsentAccepted(model)
    }

    private fun clickedAccept(
        model: Model
    ): Result<Model, Effect> = if(model.isInProgress) empty() else {
        next(model.copy(isInProgress = true),
            Effect.SetConsentAccepted,
            Effect.TrackAnalyticsEvent(AuthParentalConsentAnalyticsEvent.AcceptClicked)
        )
    }

    private fun completedSetConsentAccepted(
        model: Model
    ): Result<Model, Effect> = next(
        model.copy(isInProgress = true),
        Effect.NavigateToNextStep
    )
}
