/*
 * Starts the screen with the given model unchanged and the single Effect.Init, which triggers the
 * message load.
 */
package com.obletix.feature.message.center

import com.obletix.architecture.FlowInit
import com.obletix.feature.message.center.domain.Effect
import com.obletix.feature.message.center.domain.Model

internal class MessageCenterInit: FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> = FlowInit.First(
        model = model,
        effects = setOf(Effect.Init)
    )
}
