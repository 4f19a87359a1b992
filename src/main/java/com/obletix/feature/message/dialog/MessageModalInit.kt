/*
 * Chooses the starting effect from the initial state. A Loading state starts with GetHeaders so
 * the headers get fetched, while a Message state already holds headers and starts with no effect.
 */
package com.obletix.feature.message.dialog

import com.obletix.architecture.FlowInit
import com.obletix.feature.message.dialog.domain.Effect
import com.obletix.feature.message.dialog.domain.Model
import com.obletix.feature.message.dialog.domain.message.MessageState

class MessageModalInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> {
        return when(model.state) {
            is MessageState.Loading -> first(model, Effect.GetHeaders)
            is MessageState.Message -> first(model)
        }
    }
}
