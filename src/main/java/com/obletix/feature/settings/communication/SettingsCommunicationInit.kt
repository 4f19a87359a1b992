/*
 * Builds the first model and effects. A model whose data is already loaded only has isLoading
 * cleared and starts no effects. An unloaded one is marked loading and starts LoadData together
 * with a Viewed analytics event.
 */
package com.obletix.feature.settings.communication

import com.obletix.architecture.FlowInit
import com.obletix.preferences.communication.domain.Effect
import com.obletix.preferences.communication.domain.analytics.CommunicationAnalyticsEvents as AnalyticsEvents
import com.obletix.feature.settings.communication.domain.Model

class SettingsCommunicationInit: FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = when {
        model.isDataLoaded -> first(model.copy(isLoading = false))
        else -> first(
            model.copy(isLoading = true),
            Effect.LoadData,
            Effect.TrackEvent(AnalyticsEvents.Viewed)
        )
    }
}
