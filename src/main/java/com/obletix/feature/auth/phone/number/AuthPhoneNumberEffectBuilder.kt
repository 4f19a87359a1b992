/*
 * Turns each Mobius effect of the phone-number auth screen into work and, where needed, into one
 * event for the update loop. Navigation and country-picker effects go to consumers on the UI
 * scheduler, which emit nothing. Code request, data loading and validation go through transformers
 * that map each effect to an event. A successful code request writes the number, country, step and
 * time into the registration preferences and starts the SMS receiver before its event is sent.
 * Loading later reads those same preferences back.
 */
package com.obletix.feature.auth.phone.number

import arrow.core.Either
import com.spotify.mobius.rx2.RxMobius
import com.obletix.api.ApiError
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.response.GetVerificationCodeResponse
import com.obletix.auth.AuthStep
import com.obletix.feature.auth.phone.number.domain.Effect
import com.obletix.feature.auth.phone.number.domain.Event
import com.obletix.feature.auth.phone.number.domain.data.AuthError
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.rxjava.SchedulerPool
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.PhoneNumberManager
import com.obletix.telephony.SmsReceiver
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.rx2.rxSingle
import org.threeten.bp.OffsetDateTime

class AuthPhoneNumberEffectBuilder(
    private val api: AuthApi,
    private val navigator: Navigator,
    private val manager: PhoneNumberManager,
    private val preferences: RegistrationPreferences,
    private val receiver: SmsReceiver,
    private val schedulers: SchedulerPool
) {

    fun build(): ObservableTransformer<Effect, Event> {
        // Consumers get schedulers.ui because they drive navigation; the transformers name no
        // scheduler and run on whichever thread delivers the effect.
        return RxMobius.subtypeEffectHandler<Effect, Event>()
            .addConsumer(
                Effect.GetCountry::class.java,
                // -1: no request code
                { navigator.getPhoneCountry(-1) },
                schedulers.ui
            )
            .addTransformer(Effect.GetVerificationCode::class.java) {
                // flatMapSingle wraps each suspend call in its own Single and subscribes at once,
                // so a second request can start before the first ends and their events may arrive
                // in either order.
                it.flatMapSingle { effect -> rxSingle { onGetVerificationCode(effect.country, effect.phone) } }
            }
            .addTransformer(Effect.LoadData::class.java) {
                it.map { onLoadData() }
            }
            .addTransformer(Effect.ValidatePhoneNumber::class.java) {
                it.map { effect -> onValidatePhoneNumber(effect.country, effect.phone) }
            }
            .addConsumer(
                Effect.NavigateToContactSupport::class.java,
                {
                    navigator.push(
                        Route(
                            destination = Destination.Support.Help,
                            enter = TransitionAnimation.Dialog,
                            exit = TransitionAnimation.Dialog
                        )
                    )
                },
                schedulers.ui
            )
            .addConsumer(
                Effect.NavigateToNextStep::class.java,
                { onNavigateToNextStep() },
                schedulers.ui
            )
            .build()
    }

    internal suspend fun onGetVerificationCode(country: PhoneCountry, phone: String): Event {
        // A Left from the API returns at once as an Api error; only a Right carries a response
        // into the mapping below.
        val response = when (val result = api.getVerificationCode(country, phone)) {
            is Either.Right -> result.b
            is Either.Left -> return Event.Error(AuthError.Api(result.a))
        }
        return when (response) {
            GetVerificationCodeResponse.Blocked -> {
                Event.Error(AuthError.BlockedUser)
            }
            GetVerificationCodeResponse.Error -> {
                // The API's plain Error response is reported as a network error carrying null.
                Event.Error(AuthError.Api(ApiError.NetworkError(null)))
            }
            GetVerificationCodeResponse.InvalidNumber -> {
                Event.Error(AuthError.InvalidNumber)
            }
            GetVerificationCodeResponse.RetryCooldown -> {
                Event.Error(AuthError.RetryCooldown)
            }
            GetVerificationCodeResponse.RetryLimitReached -> {
                Event.Error(AuthError.RetryLimitReached)
            }
            is GetVerificationCodeResponse.Success -> {
                // Preferences are written before receiver.init() and before the event, so when the
                // update reacts the stored step is already VERIFICATION_CODE and the timestamp
                // marks this request.
                preferences.country = country
                preferences.phone = phone
                preferences.step = AuthStep.VERIFICATION_CODE
                preferences.timestamp = OffsetDateTime.now()
                preferences.isRetryAvailable = response.isRetryAvailable
                preferences.isNewUser = response.isNewUser
                receiver.init()
                Event.CompletedGetVerificationCode(isNewUser = response.isNewUser)
            }
        }
    }

    private fun onLoadData(): Event {
        // A saved country wins unless it equals PhoneCountry.EMPTY, in which case the SIM card's
        // country is used; the phone is passed as stored, with no such fallback.
        val country = preferences.country.takeIf { it != PhoneCountry.EMPTY } ?: manager.getSimCardPhoneCountry
        val phone = preferences.phone

        return Event.CompletedLoadData(country = country, phone = phone)
    }

    private fun onValidatePhoneNumber(country: PhoneCountry, phone: String): Event {
        val result = manager.isValid(country, phone)

        // Both the requested pair and the manager's returned country and number are sent, so the
        // update can tell which input this result answers and what the manager made of it.
        return Event.CompletedValidatePhoneNumber(
            query = country to phone,
            result = result.country to result.number,
            isValid = result.isValid
        )
    }

    private fun onNavigateToNextStep() {
        navigator.push(
            Route(
                destination = Destination.Auth.VerificationCode,
                enter = TransitionAnimation.Slide(),
                exit = TransitionAnimation.Slide()
            )
        )
    }
}
