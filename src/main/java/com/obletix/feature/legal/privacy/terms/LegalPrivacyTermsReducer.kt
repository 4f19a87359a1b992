/*
 * Copies the progress flag into the render, whose field is named inProgress rather than
 * isInProgress.
 */
package com.obletix.feature.legal.privacy.terms

import com.obletix.architecture.FlowReducer
import com.obletix.feature.legal.privacy.terms.domain.Model
import com.obletix.feature.legal.privacy.terms.domain.Render

class LegalPrivacyTermsReducer : FlowReducer<Model, Render> {
    override fun reduce(model: Model): Render = Render(inProgress = model.isInProgress)
}
