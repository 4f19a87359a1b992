/*
 * Starts the landing flow with progress cleared, so the start tap works again even when the saved
 * model had it set.
 */
package com.obletix.feature.landing

import com.obletix.architecture.FlowInit
import com.obletix.feature.landing.domain.Effect
import com.obletix.feature.landing.domain.Model

class LandingInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = first(model.copy(isInProgress = false))
}
