/*
 * Mobius update logic for an age-entry screen: each Event becomes a copied Model plus a set of
 * Effects, with no I/O done here. A Submit stores the date in modified and either emits SetDate or
 * sets a Confirmation error. That error then waits for ConfirmationAccept or ConfirmationReject.
 * The Completed events pick the navigation effect. Age checks use LocalDate.now(), so results
 * follow the device clock.
 */
package com.obletix.auth.age.input

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.auth.age.input.domain.Effect
import com.obletix.auth.age.input.domain.Event
import com.obletix.auth.age.input.domain.Model
import com.obletix.auth.age.input.domain.data.AuthAgeInputAnalyticsEvent
import com.obletix.auth.age.input.domain.data.AuthError
import org.threeten.bp.LocalDate

class AuthAgeInputUpdate : Update<Model, Event, Effect> {
    override fun update(model: Model, event: Event): Next<Model, Effect> {
        // The when is exhaustive over the sealed Event, so a new Event subtype will not compile
        // until handled here.
        return when (event) {
            is Event.CompletedLoadData -> onCompletedLoadData(model, event)
            Event.CompletedSetDate -> onCompletedSetDate(model)
            Event.CompletedSetUnderAge -> onCompletedSetUnderAge(model)

            Event.ConfirmationAccept -> onConfirmationAccept(model)
            Event.ConfirmationReject -> onConfirmationReject(model)

            is Event.Error -> onError(model, event)

            is Event.Submit -> onSubmit(model, event)
        }
    }

    private fun onCompletedLoadData(model: Model, data: Event.CompletedLoadData): Next<Model, Effect> = when {
        // Only the first load is applied; a later CompletedLoadData returns noChange and cannot
        // overwrite modified.
        model.isDataLoaded -> Next.noChange()
        else -> Next.next(
            model.copy(
                isDataLoaded = true,
                isModified = false,
                original = data.original,
                modified = data.original
            )
        )
    }

    private fun onCompletedSetDate(model: Model): Next<Model, Effect> {
        return when {
            // Under 16 means birth date plus 16 years is still after today: a date 15 years ago
            // lands one year ahead, giving parental consent; exactly 16 years ago lands on today,
            // not after, giving the next step.
            model.modified.plusYears(16).isAfter(LocalDate.now()) -> Next.next(
                model.copy(
                    isModified = true,
                ),
                setOf(Effect.NavigateToParentalConsent)
            )
            else -> Next.next(
                model.copy(
                    isModified = true
                ),
                setOf(Effect.NavigateToNextStep)
            )
        }
    }

    /**
     * Keeps the UnderAge error in the model while sending the user to landing.
     */
    private fun onCompletedSetUnderAge(model: Model): Next<Model, Effect> = Next.next(
        model.copy(
            isModified = true,
            error = AuthError.UnderAge
        ),
        setOf(Effect.NavigateToLanding)
    )

    private fun onConfirmationAccept(model: Model): Next<Model, Effect> {
        return when {
            // Same under-13 rule as onSubmit, applied to the stored modified date, with the
            // Confirmation error cleared.
            model.modified.plusYears(13).isAfter(LocalDate.now()) -> Next.next(
                model.copy(
                    isModified = true,
                    error = null
                ),
                setOf(Effect.SetUnderAge, Effect.TrackAnalyticsEvent(AuthAgeInputAnalyticsEvent.ConfirmationAccept))
            )
            else -> Next.next(
                model.copy(
                    isModified = true,
                    error = null
                ),
                setOf(Effect.SetDate(date = model.modified), Effect.TrackAnalyticsEvent(AuthAgeInputAnalyticsEvent.ConfirmationAccept))
            )
        }
    }

    private fun onConfirmationReject(model: Model): Next<Model, Effect> {
        // Clears the pending confirmation and resets isModified, but leaves modified as the last
        // submitted date.
        return Next.next(
            model.copy(
                isModified = false,
                error = null
            ),
            setOf(Effect.TrackAnalyticsEvent(AuthAgeInputAnalyticsEvent.ConfirmationAccept))
        )
    }

    /**
     * Wraps the ApiError and emits no effect.
     */
    private fun onError(model: Model, e: Event.Error): Next<Model, Effect> = Next.next(
        model.copy(
            isModified = false,
            error = AuthError.Api(e.error)
        )
    )

    private fun onSubmit(model: Model, submit: Event.Submit): Next<Model, Effect> {
        return when {
            // Resubmitting the date already in modified always asks for confirmation, whatever the
            // age, including the first submit of the loaded date.
            model.modified == submit.date -> Next.next(
                model.copy(
                    modified = submit.date,
                    error = AuthError.Confirmation(submit.date)
                ),
                setOf(Effect.TrackAnalyticsEvent(AuthAgeInputAnalyticsEvent.SubmitClicked), Effect.TrackAnalyticsEvent(AuthAgeInputAnalyticsEvent.ConfirmationShow))
            )
            // A new date under 13 years old also asks for confirmation with isModified untouched;
            // otherwise SetDate is emitted straight away.
            submit.date.plusYears(13).isAfter(LocalDate.now()) -> Next.next(
                model.copy(
                    modified = submit.date,
                    error = AuthError.Confirmation(submit.date)
                ),
                setOf(Effect.TrackAnalyticsEvent(AuthAgeInputAnalyticsEvent.SubmitClicked), Effect.TrackAnalyticsEvent(AuthAgeInputAnalyticsEvent.ConfirmationShow))
            )
            else -> Next.next(
                model.copy(
                    isModified = true,
                    modified = submit.date,
                    error = null
                ),
                setOf(
                    Effect.TrackAnalyticsEvent(AuthAgeInputAnalyticsEvent.SubmitClicked),
                    Effect.SetDate(submit.date)
                )
            )
        }
    }
}
