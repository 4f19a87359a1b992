/*
 * Starts the summary with progress cleared; the network error flag keeps its saved value.
 */
package com.obletix.feature.legal.privacy.summary

import com.obletix.architecture.FlowInit
import com.obletix.feature.legal.privacy.summary.domain.Effect
import com.obletix.feature.legal.privacy.summary.domain.Model

class LegalPrivacySummaryInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = first(model.copy(isInProgress = false))
}
