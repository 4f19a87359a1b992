/*
 * Starts the terms step with progress cleared, so the next button works again after a restore.
 */
package com.obletix.feature.legal.privacy.terms

import com.obletix.architecture.FlowInit
import com.obletix.feature.legal.privacy.terms.domain.Effect
import com.obletix.feature.legal.privacy.terms.domain.Model

class LegalPrivacyTermsInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = first(model.copy(isInProgress = false))
}
