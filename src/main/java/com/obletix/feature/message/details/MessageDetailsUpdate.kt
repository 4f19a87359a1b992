/*
 * Applies each Event to the model and picks the next Effect, which MessageDetailsEffect turns back
 * into events. Each handler returns empty for no change, next for a new model with an optional
 * effect, or dispatch for an effect alone.
 */
package com.obletix.feature.message.details

import com.obletix.architecture.FlowEventHandler
import com.obletix.feature.message.details.domain.Effect
import com.obletix.feature.message.details.domain.Event
import com.obletix.feature.message.details.domain.Model
import com.obletix.feature.message.details.domain.message.MessageState

internal class MessageDetailsUpdate : FlowEventHandler<Model, Event, Effect> {
    override fun take(model: Model, event: Event): FlowEventHandler.Result<Model, Effect> = when(event) {
        is Event.Message -> onMessage(model, event)
        Event.NotFound -> onNotFound(model)
        Event.Retry -> onRetry(model)
        Event.Exit -> onExit(model)
    }

    private fun onMessage(model: Model, message: Event.Message): FlowEventHandler.Result<Model, Effect> {
        val state = model.message
        // A repeat result for the message already shown returns empty, so a duplicate fetch does
        // not rebuild the model, even if only the headers differ.
        if (state is MessageState.Message && state.message == message.message) return empty()
        return next(
            model.copy(
                message = MessageState.Message(
                    message = message.message,
                    headers = message.headers
                )
            )
        )
    }

    /**
     * Only Loading moves to NotFound, keeping the id; a shown message or an existing NotFound
     * stays as it is.
     */
    private fun onNotFound(model: Model): FlowEventHandler.Result<Model, Effect> {
        val state = model.message
        return when (state) {
            is MessageState.Message -> empty()
            is MessageState.Loading -> next(
                model = model.copy(
                    message = MessageState.NotFound(model.message.id)
                )
            )
            is MessageState.NotFound -> empty()
        }
    }

    /**
     * From NotFound, Retry returns to Loading and fetches again; from Loading it refetches with no
     * model change; a shown message ignores it.
     */
    private fun onRetry(model: Model): FlowEventHandler.Result<Model, Effect> {
        val state = model.message
        return when (state) {
            is MessageState.Message -> empty()
            is MessageState.Loading -> dispatch(Effect.Fetch(model.message.id))
            is MessageState.NotFound -> next(
                model = model.copy(
                    message = MessageState.Loading(model.message.id)
                ),
                effect = Effect.Fetch(model.message.id)
            )
        }
    }
    private fun onExit(model: Model): FlowEventHandler.Result<Model, Effect> {
        // The isInProgress flag ignores a second Exit, so Effect.Exit, and with it navigator.pop,
        // is issued once.
        if (model.isInProgress) return empty()
        return next(model.copy(isInProgress = true), Effect.Exit)
    }
}
