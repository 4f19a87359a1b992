/*
 * Decides the Mobius starting state: a model whose data is already loaded only clears its progress
 * flag, otherwise progress is shown while data loads and a view event is tracked.
 */
package com.obletix.preferences.communication

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.preferences.communication.domain.Effect
import com.obletix.preferences.communication.domain.Model
import com.obletix.preferences.communication.domain.analytics.CommunicationAnalyticsEvents

/**
 * Init function used on start up
 */
class CommunicationPreferencesInit : Init<Model,Effect> {
    override fun init(model: Model): First<Model, Effect> {
        // Loaded data skips the reload, so no effects are dispatched.
        if (model.isDataLoaded) {
            return First.first(model.copy(isInProgress = false))
        }
        return First.first(
            model.copy(isInProgress = true),
            setOf(
                Effect.LoadData,
                Effect.TrackEvent(CommunicationAnalyticsEvents.Viewed)
            )
        )
    }
}
