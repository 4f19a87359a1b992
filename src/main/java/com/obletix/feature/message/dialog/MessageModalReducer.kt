/*
 * Maps the model state to a Render value. Loading gives Render.Loading, and a Message gives a
 * Banner or a Modal that carries the state's url, type and headers.
 */
package com.obletix.feature.message.dialog

import com.obletix.architecture.FlowReducer
import com.obletix.feature.message.dialog.domain.Model
import com.obletix.feature.message.dialog.domain.Render
import com.obletix.feature.message.dialog.domain.message.MessageState
import com.obletix.message.MessageStyle

class MessageModalReducer : FlowReducer<Model, Render> {
    override fun reduce(model: Model): Render {
        return when(val state = model.state) {
            is MessageState.Loading -> Render.Loading
            is MessageState.Message -> {
                when(model.state.style) {
                    MessageStyle.Banner -> Render.Banner(url = model.state.url, type = model.state.type, headers = state.headers)
                    MessageStyle.Modal -> Render.Modal(url = model.state.url, type = model.state.type, headers = state.headers)
                    // An Unknown style falls back to Modal, so a message with an unrecognised
                    // style is still shown as a modal.
                    MessageStyle.Unknown -> Render.Modal(url = model.state.url, type = model.state.type, headers = state.headers)
                }
            }
        }
    }
}
