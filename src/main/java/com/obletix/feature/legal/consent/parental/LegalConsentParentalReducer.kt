/*
 * Passes the progress flag and the error message straight to the render; a null error means there
 * is no failure to report.
 */
package com.obletix.feature.legal.consent.parental

import com.obletix.architecture.FlowReducer
import com.obletix.feature.legal.consent.parental.domain.Model
import com.obletix.feature.legal.consent.parental.domain.Render

class LegalConsentParentalReducer : FlowReducer<Model, Render> {
    override fun reduce(model: Model): Render = Render(isInProgress = model.isInProgress, error = model.error)
}
