package com.obletix.feature.feed.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.legacy.domain.Model

/**
 * Handle feed refresh requests
 *
 */
internal class FeedRefreshUpdate : FlowUpdate<Model, Event.Refresh, Effect> {

    override fun update(model: Model, event: Event.Refresh): Result<Model, Effect> = when(event) {
        Event.Refresh.Completed -> onCompleted(model)
        Event.Refresh.Requested -> onRequested(model)
    }

    // Reset the flags on refresh completion
    private fun onCompleted(model: Model): Result<Model, Effect> {
        // If model is not in refresh process reject update
        if(!model.isInRefresh && !model.isInProgress) return empty()
        // Both flags are cleared, so this also ends a refresh started by dismissing a card.
        return next(model.copy(isInRefresh = false, isInProgress = false))
    }

    // Get location update
    private fun onRequested(model: Model): Result<Model, Effect> {
        // If model is in refresh process reject update
        if(model.isInRefresh || model.isInProgress) return empty()
        // A requested refresh sets isInProgress, not isInRefresh, and begins by requesting
        // location.
        return next(model.copy(isInRefresh = false, isInProgress = true), Effect.GetLocation(true))
    }

}
