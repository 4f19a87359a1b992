package com.obletix.navigation.conductor.delegate

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowUpdate

/**
 * Runs a FlowEventHandler as the loop's FlowUpdate: Empty keeps the model, Next replaces it and
 * dispatches its tasks, Dispatch only dispatches.
 */
class DelegateEventHandler<M, E, T>(private val delegate: FlowEventHandler<M, E, T>) : FlowUpdate<M, E, T> {

    override fun update(model: M, event: E): FlowUpdate.Result<M, T> =
        when (val result = delegate.take(model, event)) {
            FlowEventHandler.Result.Empty -> empty()
            is FlowEventHandler.Result.Next -> FlowUpdate.Result.Update(result.model, result.tasks)
            is FlowEventHandler.Result.Dispatch -> FlowUpdate.Result.Effects(result.tasks)
        }
}
