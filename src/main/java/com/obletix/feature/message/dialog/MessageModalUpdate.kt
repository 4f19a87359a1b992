/*
 * Applies events to the model. A Headers event turns a non-Message state into a Message that keeps
 * the state's url, type and style and adds the fetched headers.
 */
package com.obletix.feature.message.dialog

import com.obletix.architecture.FlowEventHandler
import com.obletix.feature.message.dialog.domain.Effect
import com.obletix.feature.message.dialog.domain.Event
import com.obletix.feature.message.dialog.domain.Model
import com.obletix.feature.message.dialog.domain.message.MessageState

class MessageModalUpdate : FlowEventHandler<Model, Event, Effect> {
    override fun take(model: Model, event: Event): FlowEventHandler.Result<Model, Effect> = when(event) {
        is Event.Headers -> onHeaders(model, event)
    }

    private fun onHeaders(model: Model, headers: Event.Headers): FlowEventHandler.Result<Model, Effect> {
        return when(model.state) {
            is MessageState.Message -> empty()
            else -> next(model.copy(state = MessageState.Message(url = model.state.url, type = model.state.type, style = model.state.style, headers = headers.headers)))
        }
    }
}
