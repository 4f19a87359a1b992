/*
 * Starts the intro with progress cleared, so the next tap navigates again after the screen is
 * restored.
 */
package com.obletix.feature.legal.privacy.intro

import com.obletix.architecture.FlowInit
import com.obletix.feature.legal.privacy.intro.domain.Effect
import com.obletix.feature.legal.privacy.intro.domain.Model

class LegalPrivacyIntroInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = first(model.copy(isInProgress = false))
}
