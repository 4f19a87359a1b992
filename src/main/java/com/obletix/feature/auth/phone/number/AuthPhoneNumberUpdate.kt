/*
 * Drives the phone-number sign-in screen as a Mobius update function, turning each Event into a
 * new Model plus Effects and tracking analytics along the way. Loaded data and every edit to
 * country or phone trigger ValidatePhoneNumber, whose result alone can enable submit. Submit
 * requests a verification code, and its completion navigates on. Model.isInProgress acts as a lock
 * that makes clicks no-ops; UpdatedCountry, CompletedLoadData and Error clear it.
 */
package com.obletix.feature.auth.phone.number

import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next
import com.spotify.mobius.Next.noChange
import com.spotify.mobius.Update
import com.obletix.analytics.Analytics
import com.obletix.feature.auth.phone.number.domain.Effect
import com.obletix.feature.auth.phone.number.domain.Event
import com.obletix.feature.auth.phone.number.domain.Model
import com.obletix.feature.auth.phone.number.domain.data.AuthError
import com.obletix.feature.auth.phone.number.domain.data.AuthError.BlockedUser
import com.obletix.feature.auth.phone.number.domain.data.AuthPhoneNumberAnalyticsEvent
import com.obletix.feature.auth.phone.number.domain.data.AuthPhoneNumberAnalyticsEvent.ClickedChangeCountry
import com.obletix.feature.auth.phone.number.domain.data.AuthPhoneNumberAnalyticsEvent.ClickedSubmit
import com.obletix.feature.auth.phone.number.domain.data.AuthPhoneNumberAnalyticsEvent.CompleteSubmit
import com.obletix.feature.auth.phone.number.domain.data.AuthPhoneNumberAnalyticsEvent.UserBlocked
import com.obletix.telephony.PhoneCountry

class AuthPhoneNumberUpdate(private val analytics: Analytics) : Update<Model, Event, Effect> {

    /**
     * The when is exhaustive over the sealed Event, so a new Event subtype will not compile until
     * it is routed here.
     */
    override fun update(model: Model, event: Event): Next<Model, Effect> = when (event) {
        is Event.UpdatedCountry -> onUpdatedCountry(model, event)
        is Event.UpdatedPhoneNumber -> onUpdatedPhoneNumber(model, event)

        is Event.ClickedGetCountry -> onClickedGetCountry(model)
        is Event.ClickedSubmit -> onClickedSubmit(model)
        is Event.ClickedContactSupport -> onClickedContactSupport(model)

        is Event.CompletedGetVerificationCode -> onCompletedGetVerificationCode(model, event)
        is Event.CompletedLoadData -> onCompletedLoadData(model, event)
        is Event.CompletedValidatePhoneNumber -> onCompletedValidatePhoneNumber(model, event)

        is Event.Error -> onError(model, event)
    }

    private fun onClickedContactSupport(model: Model): Next<Model, Effect> = if (model.isInProgress) {
        noChange<Model, Effect>()
    } else {
        dispatch(setOf(Effect.NavigateToContactSupport))
    }

    private fun onClickedGetCountry(model: Model): Next<Model, Effect> = if (model.isInProgress) {
        noChange<Model, Effect>()
    } else {
        analytics.track(ClickedChangeCountry)
        // The lock is set before the picker opens, so repeat clicks are ignored until
        // UpdatedCountry arrives.
        next(
            model.copy(isInProgress = true, error = null),
            setOf(Effect.GetCountry)
        )
    }

    /**
     * Submit needs no pending request plus a phone last reported valid; any edit resets
     * isSubmitEnabled until revalidation.
     */
    private fun onClickedSubmit(model: Model): Next<Model, Effect> = if (model.isInProgress || !model.isSubmitEnabled) {
        noChange<Model, Effect>()
    } else {
        analytics.track(ClickedSubmit)
        next(
            model.copy(isInProgress = true, error = null),
            setOf(Effect.GetVerificationCode(model.country, model.phone))
        )
    }

    private fun onCompletedGetVerificationCode(model: Model, code: Event.CompletedGetVerificationCode): Next<Model, Effect> {
        analytics.track(CompleteSubmit(code.isNewUser))
        // isInProgress stays true, so clicks keep being ignored while the next step is shown.
        return next(
            model.copy(isInProgress = true, error = null),
            setOf(Effect.NavigateToNextStep)
        )
    }

    /**
     * Applied only once, so a repeat CompletedLoadData cannot overwrite what the user has typed
     * since. Only a validation result can enable submit, so the loaded pair is validated at once.
     */
    private fun onCompletedLoadData(model: Model, data: Event.CompletedLoadData): Next<Model, Effect> = if (model.isDataLoaded) {
        noChange()
    } else {
        next(
            model.copy(
                isDataLoaded = true,
                isInProgress = false,
                country = data.country,
                phone = data.phone,
                error = null
            ),
            setOf(Effect.ValidatePhoneNumber(data.country, data.phone))
        )
    }

    // Only apply the result if it still matches the current input.
    private fun onCompletedValidatePhoneNumber(model: Model, number: Event.CompletedValidatePhoneNumber): Next<Model, Effect> =
        if (model.country == number.query.first && model.phone == number.query.second) {
            // The result may differ from the query, such as a reformatted number, and replaces the
            // input. Example: with "555" typed and then "5551", a late result for "555" fails the
            // check and is dropped.
            next(
                model.copy(
                    isSubmitEnabled = number.isValid,
                    country = number.result.first,
                    phone = number.result.second,
                    error = null
                )
            )
        } else {
            noChange()
        }

    private fun onError(model: Model, e: Event.Error): Next<Model, Effect> {
        (e.error as? AuthError.Api)?.apply {
            // Api errors track their message, or an empty string if it is null. Because apply
            // returns its non-null receiver, the elvis branch runs only for non-Api errors, where
            // only BlockedUser is tracked.
            analytics.track(AuthPhoneNumberAnalyticsEvent.Error(error.message.orEmpty()))
        } ?: when (e.error) {
            BlockedUser -> analytics.track(UserBlocked)
            else -> Unit
        }
        return next(model.copy(isInProgress = false, error = e.error))
    }

    /**
     * An unchanged or EMPTY country only releases the lock set by onClickedGetCountry. A new
     * country disables submit and revalidates with the current phone.
     */
    private fun onUpdatedCountry(model: Model, country: Event.UpdatedCountry): Next<Model, Effect> = if (model.country == country.value || country.value == PhoneCountry.EMPTY) {
        next(model.copy(isInProgress = false))
    } else {
        next(
            model.copy(country = country.value, isInProgress = false, isSubmitEnabled = false, error = null),
            setOf(Effect.ValidatePhoneNumber(country.value, model.phone))
        )
    }

    /**
     * Identical text skips a redundant validation; isInProgress is left as it is.
     */
    private fun onUpdatedPhoneNumber(model: Model, number: Event.UpdatedPhoneNumber): Next<Model, Effect> = if (model.phone == number.value) {
        noChange()
    } else {
        next(
            model.copy(phone = number.value, isSubmitEnabled = false, error = null),
            setOf(Effect.ValidatePhoneNumber(model.country, number.value))
        )
    }
}
