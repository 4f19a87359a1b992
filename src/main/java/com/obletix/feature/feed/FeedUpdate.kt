/*
 * Reduces feed events into a new model plus effects. Events for charts, polls, posts, refresh,
 * surveys, the PayPal banner and location each go to one delegate, created once per instance.
 * Data, error and dismiss-completion events are handled here. Every model the data and error
 * handlers produce has isPayPalBannerVisible set to false.
 */
package com.obletix.feature.feed

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.feed.delegate.FeedChartUpdate
import com.obletix.feature.feed.delegate.FeedLocationUpdate
import com.obletix.feature.feed.delegate.FeedPaypalBannerUpdate
import com.obletix.feature.feed.delegate.FeedPollUpdate
import com.obletix.feature.feed.delegate.FeedPostUpdate
import com.obletix.feature.feed.delegate.FeedRefreshUpdate
import com.obletix.feature.feed.delegate.FeedSurveyUpdate
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.legacy.domain.Model
import com.obletix.feature.feed.domain.data.FeedState
import com.obletix.feature.feed.domain.data.LocationState
import com.obletix.feed.FeedCard
import com.obletix.survey.SurveyType

internal class FeedUpdate: FlowUpdate<Model, Event, Effect> {

    private val chart = FeedChartUpdate()
    private val location = FeedLocationUpdate()
    private val paypal = FeedPaypalBannerUpdate()
    private val poll = FeedPollUpdate()
    private val post = FeedPostUpdate()
    private val refresh = FeedRefreshUpdate()
    private val survey = FeedSurveyUpdate()

    /**
     * The when is exhaustive over Event, so a new event type needs a branch here. LocationChanged
     * is accepted but ignored by returning empty().
     */
    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        is Event.DataChanged -> onDataChanged(model, event)
        is Event.ErrorTriggered -> onErrorTriggered(model, event)
        Event.DismissCardCompleted -> onDismissCardCompleted(model)
        is Event.Chart -> chart.update(model, event)
        is Event.Poll -> poll.update(model, event)
        is Event.Post -> post.update(model, event)
        is Event.Refresh -> refresh.update(model, event)
        is Event.Survey -> survey.update(model, event)
        is Event.PayPalBanner -> paypal.update(model, event)
        is Event.Location -> location.update(model, event)
        is Event.LocationChanged -> empty()
    }

    /**
     * Only clears the progress flag. When the flag is already false, empty() is returned instead
     * of an identical model.
     */
    private fun onDismissCardCompleted(model: Model): FlowUpdate.Result<Model, Effect> = when {
        !model.isInProgress -> empty()
        else -> next(
            model = model.copy(
                isInProgress = false
            )
        )
    }

    /**
     * Data arriving while location is still Loading is dropped. Otherwise the feed state is
     * replaced and both error and progress are cleared.
     */
    private fun onDataChanged(model: Model, event: Event.DataChanged): FlowUpdate.Result<Model, Effect> = when {
        model.location == LocationState.Loading -> empty()
        // An empty list becomes FeedState.Empty, which the view shows through the error view.
        event.feed.isEmpty() -> next(
            model = model.copy(
                feed = FeedState.Empty,
                isPayPalBannerVisible = false,
                error = null,
                isInProgress = false
            )
        )
        else -> {
            // Welcome surveys take priority. For a list of five cards in which one is a SurveyCard
            // of type WELCOME, the feed becomes Welcome holding just that one card, and the other
            // four are not kept in the model.
            val surveys = event.feed.filter { it is FeedCard.SurveyCard && it.survey.type == SurveyType.WELCOME }
            when{
                surveys.isNotEmpty() -> next(
                    model = model.copy(
                        feed = FeedState.Welcome(
                            cards = surveys
                        ),
                        isPayPalBannerVisible = false,
                        error = null,
                        isInProgress = false
                    )
                )
                else -> next(
                    model = model.copy(
                        feed = FeedState.Cards(
                            cards = event.feed
                        ),
                        isPayPalBannerVisible = false,
                        error = null,
                        isInProgress = false
                    )
                )
            }
        }
    }

    /**
     * Error and Loading feeds have no content to keep, so the error becomes the feed state itself.
     * Empty, Cards, LocationPermission and Welcome keep their content and set model.error instead,
     * which the view shows as a toast. Every branch emits LogError.
     */
    private fun onErrorTriggered(model: Model, event: Event.ErrorTriggered): FlowUpdate.Result<Model, Effect> {
        return when (model.feed) {
            is FeedState.Error -> next(
                model = model.copy(
                    isPayPalBannerVisible = false,
                    feed = FeedState.Error(event.error)
                ),
                Effect.LogError(event.error)
            )
            FeedState.Loading -> next(
                model = model.copy(
                    isPayPalBannerVisible = false,
                    feed = FeedState.Error(event.error)
                ),
                Effect.LogError(event.error)
            )
            FeedState.Empty -> next(
                model = model.copy(
                    isPayPalBannerVisible = false,
                    error = event.error
                ),
                Effect.LogError(event.error)
            )
            is FeedState.Cards -> next(
                model = model.copy(
                    isPayPalBannerVisible = false,
                    error = event.error
                ),
                Effect.LogError(event.error)
            )
            FeedState.LocationPermission -> next(
                model = model.copy(
                    isPayPalBannerVisible = false,
                    error = event.error
                ),
                Effect.LogError(event.error)
            )
            is FeedState.Welcome -> next(
                model = model.copy(
                    isPayPalBannerVisible = false,
                    error = event.error
                ),
                Effect.LogError(event.error)
            )
        }
    }
}
