/*
 * Reduces landing screen events: InitComplete records the resolved flavour and ends the
 * in-progress state, and a Get Started tap triggers navigation and tracking.
 */
package com.obletix.feature.auth.landing

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.auth.landing.domain.Effect
import com.obletix.feature.auth.landing.domain.Event
import com.obletix.feature.auth.landing.domain.Model
import com.obletix.feature.auth.landing.domain.data.AuthLandingAnalyticsEvent

internal class AuthLandingUpdate : FlowUpdate<Model, Event, Effect> {
    override fun update(model: Model, event: Event): Result<Model, Effect> = when(event) {
        is Event.InitComplete -> initComplete(model, event)
        Event.GetStartedClicked -> getStartedClicked(model)
    }

    private fun initComplete(
        model: Model,
        event: Event.InitComplete
    ): Result<Model, Effect> = next(model.copy(
        isInProgress = false,
        flavour = event.flavour
    ))

    /**
     * The guard drops taps made before init finishes and any repeat taps after the first, since
     * nothing here sets isInProgress back to false after navigating.
     */
    private fun getStartedClicked(model: Model): Result<Model, Effect> = if(model.isInProgress) empty() else {
        next(
            model.copy(isInProgress = true),
            Effect.NavigateToGetStarted,
            Effect.TrackAnalyticsEvent(AuthLandingAnalyticsEvent.GetStartedClicked)
        )
    }
}
