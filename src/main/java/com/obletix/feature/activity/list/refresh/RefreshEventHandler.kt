/*
 * Keeps refresh from running twice. take() routes each Refresh event to a Model extension, and
 * that extension checks isInRefresh before it changes any state.
 */
package com.obletix.feature.activity.list.refresh

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowEventHandler.Result
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.Model
import com.obletix.feature.activity.list.domain.Task

class RefreshEventHandler : FlowEventHandler<Model, Event.Refresh, Task> {

    override fun take(model: Model, event: Event.Refresh): Result<Model, Task> = when (event) {
        Event.Refresh.Complete -> model.onComplete()
        Event.Refresh.Request -> model.onRequest()
    }

    private fun Model.onComplete(): Result<Model, Task> = when {
        // A Complete that arrives when no refresh is running returns empty(), so the model stays
        // as it is.
        isInRefresh.not() -> empty()
        else -> next(copy(isInRefresh = false, isInTransition = true))
    }

    private fun Model.onRequest(): Result<Model, Task> = when {
        // A repeated Request while the flag is set is dropped, so Task.Refresh is not emitted
        // again until Complete clears the flag.
        isInRefresh -> empty()
        else -> next(copy(isInRefresh = true), Task.Refresh)
    }
}
