/*
 * Picks the first step when the screen starts: only a model still in Loading also starts a Fetch
 * for its id, while Message and NotFound start with no effect.
 */
package com.obletix.feature.message.details

import com.obletix.architecture.FlowInit
import com.obletix.feature.message.details.domain.Effect
import com.obletix.feature.message.details.domain.Model
import com.obletix.feature.message.details.domain.message.MessageState

internal class MessageDetailsInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = when(model.message) {
        is MessageState.Loading -> first(model, Effect.Fetch(model.message.id))
        is MessageState.Message -> first(model)
        is MessageState.NotFound -> first(model)
    }
}
