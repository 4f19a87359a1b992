/*
 * Decides the user-details step from the model and each event. Input events store the date and
 * gender. Submit either reports a missing gender, asks to confirm an under-13 date, or submits.
 * Completion events choose the next screen by age. The age checks add 13 or 16 years to the birth
 * date and compare the result with LocalDate.now(), so outcomes depend on the device's current
 * date. isInProgress and isInNavigation together block repeated submits.
 */
package com.obletix.feature.auth.user.details

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.auth.user.details.analytics.AuthUserDetailsAnalyticsEvent
import com.obletix.feature.auth.user.details.domain.Effect
import com.obletix.feature.auth.user.details.domain.Event
import com.obletix.feature.auth.user.details.domain.Model
import com.obletix.feature.auth.user.details.error.AuthUserDetailsError
import com.obletix.user.UserGender
import org.threeten.bp.LocalDate

/**
 * Age gate with gender: under 13 asks for confirmation and then blocks the registration, under 16
 * goes to parental consent, everyone else on to marketing consent.
 */
class AuthUserDetailsUpdate : FlowUpdate<Model, Event, Effect> {

    /**
     * GenderChanged clears any error, which also drops a pending gender message; DateChanged
     * leaves the error as it is.
     */
    override fun update(model: Model, event: Event): Result<Model, Effect> = when (event) {
        is Event.CompletedInit -> next(model.copy(gender = event.gender))
        is Event.DateChanged -> next(model.copy(date = event.date))
        is Event.GenderChanged -> next(model.copy(gender = event.gender, error = null))
        is Event.ClickedSubmit -> onClickedSubmit(model, event)
        Event.ConfirmationAccept -> onConfirmationAccept(model)
        // A reject clears only the confirmation error and keeps the date, so the user can pick
        // another date and submit again.
        Event.ConfirmationReject -> next(
            model.copy(error = null),
            Effect.TrackAnalyticsEvent(AuthUserDetailsAnalyticsEvent.ConfirmationReject)
        )
        Event.CompletedSubmit -> onCompletedSubmit(model)
        // UnderAge is stored as the error so that render shows nothing more during the landing
        // navigation. isInProgress is still true from the accept, so submit stays disabled.
        Event.CompletedSetUnderAge -> next(
            model.copy(isInNavigation = true, error = AuthUserDetailsError.UnderAge),
            Effect.Navigate.Landing
        )
        is Event.Error -> next(model.copy(isInProgress = false, error = AuthUserDetailsError.Api(event.error)))
        // The Compose form's requests: this screen's view opens its pickers itself and submits with the date.
        Event.Date.Change, Event.Gender.Change, Event.Submit.Trigger -> empty()
    }

    private fun onClickedSubmit(model: Model, event: Event.ClickedSubmit): Result<Model, Effect> = when {
        // Taps during a request or after navigation has started are ignored, and no analytics are
        // tracked for them.
        model.isInProgress || model.isInNavigation -> empty()
        // The gender check comes before the age check, so a missing gender is reported even for an
        // under-13 date.
        model.gender == UserGender.Unknown -> next(
            model.copy(date = event.date, error = AuthUserDetailsError.Gender),
            Effect.TrackAnalyticsEvent(AuthUserDetailsAnalyticsEvent.SubmitClicked)
        )
        // Under 13: the date is confirmed first.
        event.date.plusYears(13).isAfter(LocalDate.now()) -> next(
            model.copy(date = event.date, error = AuthUserDetailsError.Confirmation(event.date)),
            Effect.TrackAnalyticsEvent(AuthUserDetailsAnalyticsEvent.SubmitClicked),
            Effect.TrackAnalyticsEvent(AuthUserDetailsAnalyticsEvent.ConfirmationShow)
        )
        else -> next(
            model.copy(isInProgress = true, date = event.date, error = null),
            Effect.TrackAnalyticsEvent(AuthUserDetailsAnalyticsEvent.SubmitClicked),
            Effect.Submit(event.date, model.gender)
        )
    }

    /**
     * Checks the date stored at submit again. If it is still under 13, the registration is blocked
     * through SetUnderAge; otherwise, for example when the 13th birthday was reached while the
     * dialog was open, the date is submitted normally.
     */
    private fun onConfirmationAccept(model: Model): Result<Model, Effect> {
        // Without a stored date there is nothing to confirm, so only the error is cleared.
        val date = model.date ?: return next(model.copy(error = null))
        return when {
            // plusYears(13).isAfter(now) is true up to the day before the 13th birthday and false
            // on that day, so the birthday itself counts as 13.
            date.plusYears(13).isAfter(LocalDate.now()) -> next(
                model.copy(isInProgress = true, error = null),
                Effect.SetUnderAge,
                Effect.TrackAnalyticsEvent(AuthUserDetailsAnalyticsEvent.ConfirmationAccept)
            )
            else -> next(
                model.copy(isInProgress = true, error = null),
                Effect.Submit(date, model.gender),
                Effect.TrackAnalyticsEvent(AuthUserDetailsAnalyticsEvent.ConfirmationAccept)
            )
        }
    }

    /**
     * Younger than 16 goes to parental consent; the 16th birthday counts as 16.
     */
    private fun onCompletedSubmit(model: Model): Result<Model, Effect> {
        // Without a stored date, progress is cleared and no navigation happens.
        val date = model.date ?: return next(model.copy(isInProgress = false))
        return when {
            // isInProgress stays true on both branches, and isInNavigation is set as well, so
            // submit stays disabled while the next screen opens.
            date.plusYears(16).isAfter(LocalDate.now()) -> next(
                model.copy(isInNavigation = true),
                Effect.Navigate.ParentalConsent
            )
            else -> next(model.copy(isInNavigation = true), Effect.Navigate.Next)
        }
    }
}
