/*
 * Copies the intro model's progress flag into the render state, which holds nothing else.
 */
package com.obletix.feature.legal.privacy.intro

import com.obletix.architecture.FlowReducer
import com.obletix.feature.legal.privacy.intro.domain.Model
import com.obletix.feature.legal.privacy.intro.domain.Render

class LegalPrivacyIntroReducer : FlowReducer<Model, Render> {
    override fun reduce(model: Model): Render = Render(isInProgress = model.isInProgress)
}
