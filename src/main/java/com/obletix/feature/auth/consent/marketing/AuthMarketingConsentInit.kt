/*
 * Starts the marketing-consent screen from a copy of the given model with its marketing flag set
 * to false, so acceptance always begins unchecked.
 */
package com.obletix.feature.auth.consent.marketing

import com.obletix.architecture.FlowInit
import com.obletix.feature.auth.consent.marketing.domain.Effect
import com.obletix.feature.auth.consent.marketing.legacy.domain.Model

class AuthMarketingConsentInit: FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> = first(model.copy(
        isMarketingAccepted = false
    ))
}
