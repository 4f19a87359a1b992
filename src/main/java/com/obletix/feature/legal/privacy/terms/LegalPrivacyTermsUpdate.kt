/*
 * Handles the taps on the terms step. All three taps are blocked once the summary is opening, the
 * two document links leave the model unchanged, and only next sets progress.
 */
package com.obletix.feature.legal.privacy.terms

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowEventHandler.Result
import com.obletix.feature.legal.privacy.terms.domain.Effect
import com.obletix.feature.legal.privacy.terms.domain.Event
import com.obletix.feature.legal.privacy.terms.domain.Model

class LegalPrivacyTermsUpdate : FlowEventHandler<Model, Event, Effect> {
    override fun take(model: Model, event: Event): Result<Model, Effect> = when (event) {
        Event.Navigate.Terms -> if (model.isInProgress) empty() else dispatch(Effect.Navigate.Terms)
        Event.Navigate.Privacy -> if (model.isInProgress) empty() else dispatch(Effect.Navigate.Privacy)
        // No event here clears progress, so after next the screen ignores every tap until init
        // runs again.
        Event.Navigate.Next -> if (model.isInProgress) empty() else next(model.copy(isInProgress = true), Effect.Navigate.Next)
    }
}
