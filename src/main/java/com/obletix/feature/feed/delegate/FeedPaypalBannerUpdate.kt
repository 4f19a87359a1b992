/*
 * Reduces PayPal banner events against the feed model: a click asks to show PayPal and tracks a
 * click, while a visibility change updates the model and tracks a display only on becoming
 * visible.
 */
package com.obletix.feature.feed.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.feed.analytics.FeedPayPalAnalyticsEvent
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.legacy.domain.Model

internal class FeedPaypalBannerUpdate : FlowUpdate<Model, Event.PayPalBanner, Effect> {

    override fun update(model: Model, event: Event.PayPalBanner): FlowUpdate.Result<Model, Effect> = when (event) {
        Event.PayPalBanner.Click -> onClick(model)
        is Event.PayPalBanner.VisibilityChanged -> onVisibilityChanged(model, event)
    }

    /**
     * Clicks are dropped with no model change while a load is in progress.
     */
    private fun onClick(model: Model) = if (model.isInProgress) {
        empty()
    } else {
        dispatch(Effect.ShowPayPal, Effect.TrackAnalyticsEvent(FeedPayPalAnalyticsEvent.Click))
    }

    /**
     * Equal flags yield nothing, so repeated reports of the same visibility never track Display
     * twice; a real change also clears any error.
     */
    private fun onVisibilityChanged(model: Model, changed: Event.PayPalBanner.VisibilityChanged) = if (model.isPayPalBannerVisible == changed.isVisible) {
        empty()
    } else if (changed.isVisible) {
        next(model.copy(isPayPalBannerVisible = changed.isVisible, error = null), Effect.TrackAnalyticsEvent(FeedPayPalAnalyticsEvent.Display))
    } else {
        next(model.copy(isPayPalBannerVisible = changed.isVisible, error = null))
    }
}
