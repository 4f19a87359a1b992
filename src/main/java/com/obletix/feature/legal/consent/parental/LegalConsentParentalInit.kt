/*
 * Clears progress and any earlier error when the flow starts from a saved model, so confirming is
 * possible again.
 */
package com.obletix.feature.legal.consent.parental

import com.obletix.architecture.FlowInit
import com.obletix.feature.legal.consent.parental.domain.Effect
import com.obletix.feature.legal.consent.parental.domain.Model

class LegalConsentParentalInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = first(model.copy(isInProgress = false, error = null))
}
