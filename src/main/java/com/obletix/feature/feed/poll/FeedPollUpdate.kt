/*
 * Reduces poll events against the feed model, returning empty(), an updated model through next, or
 * a task through dispatch. Share and vote events are ignored while isInProgress is set. Error
 * events apply only while it is set: they clear it and store the error. A dismiss goes through
 * only when the feed is loaded and contains the poll id.
 */
package com.obletix.feature.feed.poll

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowEventHandler.Result
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.domain.Model
import com.obletix.feature.feed.domain.Task
import com.obletix.feature.feed.domain.feed.FeedState

internal class FeedPollUpdate : FlowEventHandler<Model, Event.Poll, Task.Poll> {

    override fun take(model: Model, event: Event.Poll): Result<Model, Task.Poll> = when (event) {
        is Event.Poll.Dismiss -> onDismiss(model, event)
        is Event.Poll.Error -> onError(model, event)
        is Event.Poll.Share -> onShare(model, event)
        is Event.Poll.Vote -> onVote(model, event)
    }

    private fun onDismiss(model: Model, event: Event.Poll.Dismiss): Result<Model, Task.Poll> {
        // Any feed state other than FeedState.Feed ignores the dismiss.
        val feed = model.feed as? FeedState.Feed ?: return empty()
        val hasPoll = feed.feed.poll.any { item -> item.id == event.poll }
        if (!hasPoll) return empty()
        return dispatch(Task.Poll.Dismiss(event.poll))
    }

    private fun onError(model: Model, event: Event.Poll.Error): Result<Model, Task.Poll> {
        // An error that arrives while nothing is in progress is dropped, so it never overwrites
        // the model.
        if (!model.isInProgress) return empty()
        val updatedModel = model.copy(isInProgress = false, error = event.error)
        return next(updatedModel)
    }

    private fun onShare(model: Model, event: Event.Poll.Share): Result<Model, Task.Poll> {
        if (model.isInProgress) return empty()
        return dispatch(Task.Poll.Share(event.bitmap))
    }

    private fun onVote(model: Model, event: Event.Poll.Vote): Result<Model, Task.Poll> {
        if (model.isInProgress) return empty()
        return dispatch(Task.Poll.Vote(event.poll, event.value))
    }

}
