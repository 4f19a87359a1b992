/*
 * Maps screen events to model changes and effects. A click starts the consent request, success
 * starts one navigation to splash, and an error ends the request and keeps its message.
 */
package com.obletix.consent.parental

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.consent.parental.domain.Effect
import com.obletix.consent.parental.domain.Event
import com.obletix.consent.parental.domain.Model

internal class ParentalConsentUpdate : Update<Model, Event, Effect> {

    override fun update(
        model: Model,
        event: Event
    ): Next<Model, Effect> = when(event) {
        Event.AgreeClicked -> onAgreeClicked(model)
        Event.ConsentSet -> onConsentSet(model)
        is Event.Error -> onError(model, event)
    }

    private fun onAgreeClicked(model: Model): Next<Model, Effect> {
        // A click while a request is pending is ignored, so double taps send one request.
        if (model.isInProgress) return Next.noChange()

        return Next.next(
            model.copy(isInProgress = true, error = null),
            setOf(Effect.AgreeConsent)
        )
    }

    private fun onConsentSet(model: Model): Next<Model, Effect> {
        // A repeated ConsentSet is dropped once navigation has started, so splash is opened only
        // once.
        if (model.isInNavigation) return Next.noChange()

        return Next.next(
            model.copy(isInNavigation = true),
            setOf(Effect.NavigateToSplash)
        )
    }

    private fun onError(
        model: Model,
        event: Event.Error
    ): Next<Model, Effect> {
        return Next.next(
            model.copy(
                isInProgress = false,
                error = event.error
            )
        )
    }
}
