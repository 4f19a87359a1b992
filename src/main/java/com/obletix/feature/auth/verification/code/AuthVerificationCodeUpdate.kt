/*
 * Turns each screen event into a new model plus effects. User actions are guarded so they act only
 * once data has loaded and no request is running; the else branches return empty(). Submit and
 * resend set isInProgress and clear the error before emitting their request effect. CompletedRetry
 * or Error later clears the flag again. A completed submit keeps it set while the screen navigates
 * away.
 */
package com.obletix.feature.auth.verification.code

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.auth.verification.code.domain.Effect
import com.obletix.feature.auth.verification.code.domain.Event
import com.obletix.feature.auth.verification.code.domain.Model
import com.obletix.feature.auth.verification.code.domain.data.AuthError
import com.obletix.feature.auth.verification.code.domain.data.AuthVerificationCodeAnalyticsEvent

internal class AuthVerificationCodeUpdate : FlowUpdate<Model, Event, Effect> {

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
            is Event.UpdatedCode -> onUpdatedCode(model, event)
            Event.ClickedChangePhoneNumber -> onClickedChangePhoneNumber(model)
            Event.ClickedContactSupport -> onClickedContactSupport()
            Event.ClickedRetry -> onClickedRetry(model)
            is Event.CompletedLoadData -> onCompletedLoadData(model, event)
            is Event.CompletedSubmit -> onCompletedSubmit(model, event)
            is Event.CompletedRetry -> onCompletedRetry(model, event)
            is Event.Error -> onError(model, event)
            is Event.UpdatedTimer -> onUpdatedTimer(model, event)
        }

    private fun onUpdatedCode(model: Model, code: Event.UpdatedCode): FlowUpdate.Result<Model, Effect> = when {
        // Submits automatically once the code reaches six characters. For example, typing the
        // sixth digit of "123456" sends Effect.Submit with the stored country and phone. A
        // five-character code is ignored, and so is a seventh character typed while that submit is
        // pending.
        model.isDataLoaded && !model.isInProgress && code.code.length >= 6 -> next(
            model = model.copy(isInProgress = true, error = null),
            Effect.Submit(
                country = model.country,
                phone = model.phone,
                code= code.code
            ),
            Effect.TrackEvent(AuthVerificationCodeAnalyticsEvent.Submit)
        )
        else -> empty()
    }

    private fun onClickedChangePhoneNumber(model: Model): FlowUpdate.Result<Model, Effect> = when {
        // Sets isInProgress before navigating back, so further taps on any guarded action are
        // dropped while the screen leaves.
        model.isDataLoaded && !model.isInProgress -> next(
            model = model.copy(isInProgress = true, error = null),
            Effect.Navigate.ChangePhoneNumber,
            Effect.TrackEvent(AuthVerificationCodeAnalyticsEvent.ClickedChangePhoneNumber)
        )
        else -> empty()
    }

    /**
     * Not guarded: support can be opened in any state, and no new model is produced.
     */
    private fun onClickedContactSupport(): FlowUpdate.Result<Model, Effect> = dispatch(
        Effect.Navigate.ContactSupport,
        Effect.TrackEvent(AuthVerificationCodeAnalyticsEvent.ClickedContactSupport)
    )

    private fun onClickedRetry(model: Model): FlowUpdate.Result<Model, Effect> = when {
        // Resend reuses the country and phone stored by onCompletedLoadData. The in-progress flag
        // it sets is cleared by CompletedRetry or Error.
        model.isDataLoaded && !model.isInProgress -> next(
            model = model.copy(isInProgress = true, error = null),
            Effect.Retry(
                country = model.country,
                phone = model.phone
            ),
            Effect.TrackEvent(AuthVerificationCodeAnalyticsEvent.ClickedResendCode)
        )
        else -> empty()
    }

    private fun onCompletedLoadData(model: Model, data: Event.CompletedLoadData): FlowUpdate.Result<Model, Effect> = when {
        // Only the first load result is applied. A duplicate arriving after data is loaded is
        // dropped, so it cannot overwrite the timer or clear isInProgress during a pending
        // request.
        model.isDataLoaded -> empty()
        else -> next(
            model = model.copy(
                isDataLoaded = true,
                isInProgress = false,
                country = data.country,
                phone = data.phone,
                isRetryAvailable = data.isRetryAvailable,
                timer = data.timer,
                error = null
            )
        )
    }

    private fun onCompletedSubmit(model: Model, submit: Event.CompletedSubmit): FlowUpdate.Result<Model, Effect> = when {
        // Both branches keep isInProgress true because the screen is being left. A new user goes
        // to the next step without the CompleteSubmit analytics event, while an existing user goes
        // to the splash.
        submit.isNewUser -> next(
            model = model.copy(isInProgress = true),
            Effect.Navigate.NextStep
        )
        else -> next(
            model = model.copy(isInProgress = true, error = null),
            Effect.Navigate.Splash,
            Effect.TrackEvent(AuthVerificationCodeAnalyticsEvent.CompleteSubmit)
        )
    }


    /**
     * Unlocks the screen and takes the resend availability reported by the result. There is no
     * loaded or in-progress check, so this applies in any state.
     */
    private fun onCompletedRetry(model: Model, retry: Event.CompletedRetry): FlowUpdate.Result<Model, Effect> = next(
        model = model.copy(
            isInProgress = false,
            isRetryAvailable = retry.isRetryAvailable,
            error = null
        )
    )

    private fun onError(model: Model, e: Event.Error): FlowUpdate.Result<Model, Effect> {
        // Known errors map to fixed analytics labels, and Api errors use the wrapped message,
        // which is empty when that message is null. Any other AuthError is stored in the model but
        // not tracked.
        val events = when (val error = e.error) {
            AuthError.InvalidNumber -> listOf(AuthVerificationCodeAnalyticsEvent.Error("Invalid Number"))
            AuthError.InvalidCode -> listOf(AuthVerificationCodeAnalyticsEvent.Error("Invalid Code"))
            AuthError.BlockedUser -> listOf(AuthVerificationCodeAnalyticsEvent.Error("Blocked User"))
            is AuthError.Api -> listOf(AuthVerificationCodeAnalyticsEvent.Error(error.error.message.orEmpty()))
            else -> emptyList()
        }
        // Spreads the zero or one analytics events as varargs, so an untracked error yields only
        // the model update with no effects.
        return next(
            model.copy(
                isInProgress = false,
                error = e.error
            ),
            *events.map { Effect.TrackEvent(it) }.toTypedArray()
        )
    }

    /**
     * Skips ticks before loading, during a request, or equal to the stored value. For example,
     * with 30 stored, a tick of 29 updates the model, while a repeated 30 does nothing.
     */
    private fun onUpdatedTimer(model: Model, timer: Event.UpdatedTimer): FlowUpdate.Result<Model, Effect> = when {
        model.isDataLoaded && !model.isInProgress && model.timer != timer.value -> next(
            model = model.copy(timer = timer.value, error = null))
        else -> empty()
    }
}
