package com.obletix.feature.landing

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowEventHandler.Result
import com.obletix.feature.auth.landing.domain.data.AuthLandingAnalyticsEvent
import com.obletix.feature.landing.domain.Effect
import com.obletix.feature.landing.domain.Event
import com.obletix.feature.landing.domain.Model

class LandingUpdate : FlowEventHandler<Model, Event, Effect> {
    /**
     * A tap while the phone number screen is being opened is ignored, so it is pushed once.
     */
    override fun take(model: Model, event: Event): Result<Model, Effect> = when (event) {
        Event.ClickStart -> if (model.isInProgress) empty() else next(
            model.copy(isInProgress = true),
            Effect.NavigateToGetStarted,
            Effect.TrackAnalyticsEvent(AuthLandingAnalyticsEvent.GetStartedClicked)
        )
    }
}
