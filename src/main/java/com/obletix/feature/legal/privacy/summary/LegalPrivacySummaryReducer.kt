/*
 * Maps the summary model to its render by carrying over the progress flag.
 */
package com.obletix.feature.legal.privacy.summary

import com.obletix.architecture.FlowReducer
import com.obletix.feature.legal.privacy.summary.domain.Model
import com.obletix.feature.legal.privacy.summary.domain.Render

class LegalPrivacySummaryReducer : FlowReducer<Model, Render> {
    override fun reduce(model: Model): Render = Render(isInProgress = model.isInProgress)
}
