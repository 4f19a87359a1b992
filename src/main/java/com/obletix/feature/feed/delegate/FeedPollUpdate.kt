/*
 * Reduces poll events for the feed model. `Submit` sets `isInProgress` and requests the submission
 * effect together with a confirmation analytics event. `SubmitComplete` clears the flag and asks
 * for a location fetch or a feed refresh, depending on the current location state. `ToggleOption`
 * only tracks analytics and leaves the model unchanged. Because the `isInProgress` flag pairs each
 * `Submit` with its `SubmitComplete`, events outside that order are ignored.
 */
package com.obletix.feature.feed.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.feed.analytics.FeedPollAnalyticsEvent
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.legacy.domain.Model
import com.obletix.feature.feed.domain.data.LocationState

class FeedPollUpdate : FlowUpdate<Model, Event.Poll, Effect> {
  override fun update(model: Model, event: Event.Poll): FlowUpdate.Result<Model, Effect> = when(event){
    is Event.Poll.Submit -> onSubmit(model, event)
    is Event.Poll.SubmitComplete -> onSubmitComplete(model)
    is Event.Poll.ToggleOption -> onToggleOption(event)
  }

  private fun onSubmit(model: Model, submit: Event.Poll.Submit): FlowUpdate.Result<Model, Effect> {
    // A second `Submit` while one is pending is dropped, so repeated taps send no duplicate
    // answers or analytics events.
    if(model.isInProgress) return FlowUpdate.Result.Empty()
    return FlowUpdate.Result.Update(
      model = model.copy(
        isInProgress = true
      ),
      effects = setOf(
        Effect.Poll.Submit(
          card = submit.card,
          answer =  submit.answer
        ),
        Effect.TrackAnalyticsEvent(
          FeedPollAnalyticsEvent.SelectionConfirmed(
            id = submit.card.id,
            option = submit.answer
          )
        )
      )
    )
  }

  private fun onSubmitComplete(model: Model): FlowUpdate.Result<Model, Effect> {
    // A `SubmitComplete` with no submission pending is ignored, so neither the model nor the
    // effects change.
    if(!model.isInProgress) return FlowUpdate.Result.Empty()
    // For example, with `Loading` no location is known yet, so `GetLocation(skipCache = false)` is
    // requested instead of a refresh. `Cache` and `Latest` both refresh with their stored
    // location.
    return when(model.location){
      is LocationState.Loading -> FlowUpdate.Result.Update(
        model = model.copy(
          isInProgress = false
        ),
        effects = setOf(
          Effect.GetLocation(skipCache = false)
        )
      )
      is LocationState.Cache -> FlowUpdate.Result.Update(
        model = model.copy(
          isInProgress = false
        ),
        effects = setOf(
          Effect.Refresh(
            location = model.location.location
          )
        )
      )
      is LocationState.Latest -> FlowUpdate.Result.Update(
        model = model.copy(
          isInProgress = false
        ),
        effects = setOf(
          Effect.Refresh(
            location = model.location.location
          )
        )
      )
    }
  }

  /**
   * Returns effects only: the model is not copied or changed, and just the selection analytics is
   * emitted.
   */
  private fun onToggleOption(option: Event.Poll.ToggleOption): FlowUpdate.Result<Model, Effect> = FlowUpdate.Result.Effects(
    effects = setOf(
      Effect.TrackAnalyticsEvent(
        FeedPollAnalyticsEvent.OptionSelected(
          id = option.card.id,
          option = option.answer,
          isSelected = option.isSelected
        )
      )
    )
  )
}
