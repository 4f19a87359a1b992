/*
 * Lets the first next tap through and ignores later ones. It sets progress and emits NavigateNext,
 * so a fast double tap pushes the details screen only once.
 */
package com.obletix.feature.legal.privacy.intro

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowEventHandler.Result
import com.obletix.feature.legal.privacy.intro.domain.Effect
import com.obletix.feature.legal.privacy.intro.domain.Event
import com.obletix.feature.legal.privacy.intro.domain.Model

class LegalPrivacyIntroUpdate : FlowEventHandler<Model, Event, Effect> {
    override fun take(model: Model, event: Event): Result<Model, Effect> = when (event) {
        Event.NavigateNext -> if (model.isInProgress) empty() else next(model.copy(isInProgress = true), Effect.NavigateNext)
    }
}
