/*
 * Maps chart card events to feed effects. Click, share and dismiss are ignored while the model is
 * refreshing or a request is in progress. Otherwise each one pairs its action effect with an
 * analytics event for the card id. Render only records analytics, whatever state the model is in.
 * Dismiss is the only case that replaces the model.
 */
package com.obletix.feature.feed.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.feed.analytics.FeedPollAnalyticsEvent
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event.Chart
import com.obletix.feature.feed.legacy.domain.Model

class FeedChartUpdate : FlowUpdate<Model, Chart, Effect> {
    override fun update(model: Model, event: Chart): FlowUpdate.Result<Model, Effect> = when(event) {
        is Chart.Render -> onRender(event)
        is Chart.Click -> onClick(model, event)
        is Chart.Share -> onShare(model, event)
        is Chart.Dismiss -> onDismiss(model, event)
    }

    private fun onClick(model: Model, click: Chart.Click): FlowUpdate.Result<Model, Effect> = if (model.isInRefresh || model.isInProgress) {
        Result.Empty()
    } else {
        Result.Effects(
            setOf(
                Effect.Chart.Display(click.card),
                Effect.TrackAnalyticsEvent(FeedPollAnalyticsEvent.Click(click.card.id))
            )
        )
    }

    private fun onShare(model: Model, share: Chart.Share): FlowUpdate.Result<Model, Effect> = if (model.isInRefresh || model.isInProgress) {
        Result.Empty()
    } else {
        Result.Effects(
            setOf(
                Effect.Chart.Share(share.card),
                Effect.TrackAnalyticsEvent(FeedPollAnalyticsEvent.Shared(share.card.id))
            )
        )
    }

    /**
     * Dismiss sets isInRefresh to true and clears the error. Until another update resets that
     * flag, later clicks, shares and dismisses handled here return Empty.
     */
    private fun onDismiss(model: Model, dismiss: Chart.Dismiss): FlowUpdate.Result<Model, Effect> = if (model.isInRefresh || model.isInProgress) {
        Result.Empty()
    } else {
        Result.Update(
            model.copy(error = null, isInRefresh = true),
            setOf(
                Effect.DismissCard(id = dismiss.card.id),
                Effect.TrackAnalyticsEvent(FeedPollAnalyticsEvent.Dismiss(dismiss.card.id))
            )
        )
    }

    /**
     * Render takes no model and yields effects only, so the current model is kept as it is.
     */
    private fun onRender(render: Chart.Render): FlowUpdate.Result<Model, Effect> = Result.Effects(
        setOf(Effect.TrackAnalyticsEvent(FeedPollAnalyticsEvent.ResultSeen(render.card.id)))
    )
}
