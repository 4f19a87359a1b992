/*
 * Maps the model to what the view draws: a loaded message renders its body URL with the headers
 * kept in the model, and Loading and NotFound render their own states.
 */
package com.obletix.feature.message.details

import com.obletix.architecture.FlowReducer
import com.obletix.feature.message.details.domain.Model
import com.obletix.feature.message.details.domain.Render
import com.obletix.feature.message.details.domain.message.MessageState

internal class MessageDetailsReducer : FlowReducer<Model, Render> {
    override fun reduce(model: Model): Render = when (model.message) {
        is MessageState.Message -> Render.Message(model.message.message.bodyUrl, model.message.headers)
        is MessageState.Loading -> Render.Loading
        is MessageState.NotFound -> Render.NotFound
    }
}
