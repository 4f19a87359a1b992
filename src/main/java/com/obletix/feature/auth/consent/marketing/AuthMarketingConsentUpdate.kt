/*
 * Reducer that takes the current Model and an Event and returns the next Model together with the
 * Effects to run. A submit click marks the model as in progress, records the toggle choice, clears
 * any old error, and emits analytics plus a Submit effect. CompletedSubmit leaves the model in
 * progress and emits navigation, analytics and Identify. Error clears the progress flag and stores
 * the error, which allows a retry. While isInProgress is true, submit and link clicks yield
 * empty().
 */
package com.obletix.feature.auth.consent.marketing

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.auth.consent.marketing.analytics.AuthMarketingConsentAnalyticsEvent
import com.obletix.feature.auth.consent.marketing.domain.Effect
import com.obletix.feature.auth.consent.marketing.legacy.domain.Event
import com.obletix.feature.auth.consent.marketing.legacy.domain.Model

class AuthMarketingConsentUpdate : FlowUpdate<Model, Event, Effect> {
    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> =
        when (event) {
            is Event.ClickedSubmit -> onClickedSubmit(model, event)
            // The click events are singleton objects matched by equality, while the others carry
            // data and are matched by type.
            Event.ClickedPrivacyPolicy -> onClickedPrivacyPolicy(model)
            Event.ClickedTerms -> onClickedTerms(model)
            is Event.CompletedSubmit -> onCompletedSubmit(model, event)
            is Event.Error -> onError(model, event)
        }

    private fun onClickedSubmit(
        model: Model,
        event: Event.ClickedSubmit
    ): FlowUpdate.Result<Model, Effect> {
        return when {
            // A second click while a request is running yields empty(), so only one Submit effect
            // goes out until Error clears the flag.
            model.isInProgress -> empty()
            else -> next(
                model = model.copy(
                    isInProgress = true,
                    isMarketingAccepted = event.isMarketingAccepted,
                    error = null
                ),
                effects = arrayOf(
                    Effect.TrackAnalyticsEvent(
                        event = when (event.isMarketingAccepted) {
                            // A true choice tracks EnableMarketingConsent; false tracks
                            // DisableMarketingConsent.
                            true -> AuthMarketingConsentAnalyticsEvent.EnableMarketingConsent
                            else -> AuthMarketingConsentAnalyticsEvent.DisableMarketingConsent
                        }
                    ),
                    Effect.TrackAnalyticsEvent(event = AuthMarketingConsentAnalyticsEvent.SubmitClicked),
                    Effect.Submit(isMarketingAccepted = event.isMarketingAccepted)
                )
            )
        }
    }

    private fun onClickedPrivacyPolicy(model: Model): FlowUpdate.Result<Model, Effect> =
        when {
            // Opening the page leaves the screen as it is, so Submit still works on return.
            model.isInProgress -> empty()
            else -> dispatch(
                Effect.NavigateToPrivacyPolicy,
                Effect.TrackAnalyticsEvent(event = AuthMarketingConsentAnalyticsEvent.PrivacyClicked)
            )
        }

    private fun onClickedTerms(model: Model): FlowUpdate.Result<Model, Effect> =
        when {
            // Terms uses the same guard as the privacy link.
            model.isInProgress -> empty()
            else -> dispatch(
                Effect.NavigateToTerms,
                Effect.TrackAnalyticsEvent(event = AuthMarketingConsentAnalyticsEvent.TermsClicked)
            )
        }

    private fun onCompletedSubmit(
        model: Model,
        event: Event.CompletedSubmit
    ): FlowUpdate.Result<Model, Effect> =
        next(
            model = model.copy(isInProgress = true),
            effects = arrayOf(
                Effect.NavigateToNextStep,
                Effect.TrackAnalyticsEvent(event = AuthMarketingConsentAnalyticsEvent.CompletedSubmit),
                Effect.Identify(user = event.user)
            )
        )

    private fun onError(model: Model, event: Event.Error): FlowUpdate.Result<Model, Effect> =
        next(
            model = model.copy(isInProgress = false, error = event.error),
            effects = arrayOf(
                Effect.TrackAnalyticsEvent(
                    event = AuthMarketingConsentAnalyticsEvent.Error(
                        error = event.error.message ?: ""
                    )
                )
            )
        )
}
