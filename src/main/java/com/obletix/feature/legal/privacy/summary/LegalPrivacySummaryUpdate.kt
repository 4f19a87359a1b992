package com.obletix.feature.legal.privacy.summary

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowEventHandler.Result
import com.obletix.feature.legal.privacy.summary.domain.Effect
import com.obletix.feature.legal.privacy.summary.domain.Event
import com.obletix.feature.legal.privacy.summary.domain.Model

class LegalPrivacySummaryUpdate : FlowEventHandler<Model, Event, Effect> {
    override fun take(model: Model, event: Event): Result<Model, Effect> = when (event) {
        Event.Confirm -> if (model.isInProgress) {
            empty()
        } else {
            next(model.copy(isInProgress = true, isNetworkError = false), Effect.Confirm)
        }
        // The screen is left on success, so progress stays on.
        Event.ConfirmCompleted -> dispatch(Effect.NavigateHome)
        // Progress is cleared so the user can try again.
        Event.ConfirmFailed -> next(model.copy(isInProgress = false, isNetworkError = true))
    }
}
