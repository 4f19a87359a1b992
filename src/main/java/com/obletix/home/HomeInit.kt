/*
 * Builds the home flow's starting state: the model is kept as given, badge-change and
 * feedback-request effects are always requested, and Init is added until initialization completes.
 */
package com.obletix.home

import com.obletix.architecture.FlowInit
import com.obletix.home.domain.Effect
import com.obletix.home.domain.Model

class HomeInit : FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> {
        val current = if (model.isInitComplete) emptySet() else setOf(Effect.Init)
        val effects = current + setOf(Effect.GetBadgeChanges, Effect.GetFeedbackRequests)
        return FlowInit.First(model = model, effects = effects)
    }
}
