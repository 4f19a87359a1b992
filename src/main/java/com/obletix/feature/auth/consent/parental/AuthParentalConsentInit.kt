/*
 * Initializes the parental consent screen by copying the incoming model with isInProgress cleared,
 * so the view starts with the progress bar hidden and submit enabled.
 */
package com.obletix.feature.auth.consent.parental

import com.obletix.architecture.FlowInit
import com.obletix.feature.auth.consent.parental.domain.Effect
import com.obletix.feature.auth.consent.parental.domain.Model

class AuthParentalConsentInit : FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> {
        val next = model.copy(
                isInProgress = false
        )
        return first(next)
    }

}
