/*
 * Projects the landing model onto what the screen draws, which is only the progress flag.
 */
package com.obletix.feature.landing

import com.obletix.architecture.FlowReducer
import com.obletix.feature.landing.domain.Model
import com.obletix.feature.landing.domain.Render

class LandingReducer : FlowReducer<Model, Render> {
    override fun reduce(model: Model): Render = Render(isInProgress = model.isInProgress)
}
