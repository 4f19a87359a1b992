/*
 * Turns message center events into a new model plus effects. A click becomes a navigation effect,
 * and loaded messages replace the model's list.
 */
package com.obletix.feature.message.center

import com.obletix.architecture.FlowEventHandler
import com.obletix.feature.message.center.domain.Effect
import com.obletix.feature.message.center.domain.Event
import com.obletix.feature.message.center.domain.Model

internal class MessageCenterUpdate: FlowEventHandler<Model, Event, Effect> {

    override fun take(model: Model, event: Event): FlowEventHandler.Result<Model, Effect> = when (event) {
        is Event.ClickMessage -> onMessageClicked(message = event)
        is Event.Loaded -> onDataLoaded(model = model, loaded = event)
    }

    /**
     * A click leaves the model unchanged and only dispatches navigation for the clicked message.
     */
    private fun onMessageClicked(message: Event.ClickMessage): FlowEventHandler.Result<Model, Effect> = dispatch(
        Effect.Navigate.Message(message = message.message)
    )

    /**
     * The loaded list replaces any earlier list rather than being appended to it.
     */
    private fun onDataLoaded(model: Model, loaded: Event.Loaded): FlowEventHandler.Result<Model, Effect> = model.copy(
        messages = loaded.messages
    ).next()
}
