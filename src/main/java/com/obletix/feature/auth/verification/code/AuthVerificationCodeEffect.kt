/*
 * Turns verification-code screen effects into event flows: it reloads stored country and phone,
 * requests new codes, submits codes and delegates navigation. The retry countdown is derived from
 * a timestamp kept in registration preferences, so onRetry writes it and onInit and onLoadData
 * read it back. A valid submission stores tokens and identity before the event reaches the screen.
 * Results from the auth API arrive as Either, and every failure becomes an Event.Error carrying an
 * AuthError.
 */
package com.obletix.feature.auth.verification.code

import arrow.core.Either

import com.obletix.analytics.Analytics
import com.obletix.api.ApiError
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.response.GetVerificationCodeResponse
import com.obletix.architecture.FlowEffect
import com.obletix.auth.AuthStep
import com.obletix.coroutines.interval
import com.obletix.feature.auth.verification.code.delegate.AuthVerificationCodeNavigateEffect
import com.obletix.feature.auth.verification.code.domain.Effect
import com.obletix.feature.auth.verification.code.domain.Event
import com.obletix.feature.auth.verification.code.domain.data.AuthError
import com.obletix.log.LogService
import com.obletix.navigation.Navigator
import com.obletix.preferences.feature.ApiTokenPreferences
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.SmsReceiver

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime

class AuthVerificationCodeEffect(
    private val analytics: Analytics,
    private val api: AuthApi,
    private val log: LogService,
    private val navigator: Navigator,
    private val preferences: RegistrationPreferences,
    private val receiver: SmsReceiver,
    private val token: ApiTokenPreferences
) : FlowEffect<Effect, Event> {

    /**
     * Built on first use, so no navigation delegate exists until a Navigate effect arrives.
     */
    private val navigate by lazy { AuthVerificationCodeNavigateEffect(navigator, preferences) }

    // Seconds left until a new code may be requested
    private val timer: Long
        get() = preferences.timestamp
            .let { Duration.between(it, OffsetDateTime.now()) }
            .let { (RETRY_DURATION - it.seconds) }

    /**
     * Each branch emits at most one event, except Init, which streams timer ticks. TrackEvent
     * builds a flow that emits nothing, so it only records the analytics event when collected.
     */
    override fun effect(effect: Effect): Flow<Event> = when(effect) {
        is Effect.Init -> onInit()
        is Effect.LoadData -> flow { emit(onLoadData()) }
        is Effect.Retry -> flow { emit(onRetry(effect.country, effect.phone)) }
        is Effect.Submit -> flow { emit(onSubmit(effect.country, effect.phone, effect.code)) }
        is Effect.TrackEvent -> flow { analytics.track(effect.event) }
        is Effect.Navigate -> navigate.effect(effect)
    }

    /**
     * Ticks stay silent while retry is unavailable and once the countdown goes negative, so the
     * screen never sees a value below 0.
     */
    private fun onInit(): Flow<Event> = interval(1, TimeUnit.SECONDS)
        .filter { preferences.isRetryAvailable }
        .map { timer }
        .filter { it >= 0 }
        .map { Event.UpdatedTimer(it) }

    private suspend fun onLoadData(): Event {
        // The SMS receiver is started before the stored data is sent back to the screen.
        receiver.init()
        return Event.CompletedLoadData(
            preferences.country,
            preferences.phone,
            preferences.isRetryAvailable,
            timer
        )
    }

    private suspend fun onRetry(country: PhoneCountry, phone: String): Event {
        // Only a Success response writes to preferences, and every other outcome is mapped to a
        // distinct AuthError.
        return when(val response = api.getVerificationCode(country, phone)) {
            is Either.Left -> Event.Error(AuthError.Api(response.a))
            is Either.Right -> when (val r = response.b) {
                is GetVerificationCodeResponse.Success -> {
                    preferences.apply {
                        // Resetting the timestamp makes the next timer read return 120, which
                        // restarts the countdown.
                        timestamp = OffsetDateTime.now()
                        isRetryAvailable = r.isRetryAvailable
                        isNewUser = r.isNewUser
                    }
                    Event.CompletedRetry(r.isRetryAvailable)
                }
                is GetVerificationCodeResponse.Blocked -> Event.Error(AuthError.BlockedUser)
                is GetVerificationCodeResponse.InvalidNumber -> Event.Error(AuthError.InvalidNumber)
                is GetVerificationCodeResponse.Error -> Event.Error(AuthError.Api(ApiError.NetworkError(null)))
                is GetVerificationCodeResponse.RetryCooldown -> Event.Error(AuthError.RetryCooldown)
                is GetVerificationCodeResponse.RetryLimitReached -> Event.Error(AuthError.RetryLimitReached)
            }
        }
    }

    private suspend fun onSubmit(country: PhoneCountry, phone: String, code: String): Event {
        return when(val response = api.setVerificationCode(country, phone, code)) {
            is Either.Left -> Event.Error(AuthError.Api(response.a))
            is Either.Right -> response.b
                .let {
                    // An invalid code only yields InvalidCode and leaves the step, tokens and
                    // identity untouched.
                    when (it.isCodeValid) {
                        true -> {
                            preferences.step = AuthStep.AGE_INPUT
                            // Empty tokens from the response do not overwrite tokens already
                            // stored.
                            if (it.token.isNotEmpty()) token.apiToken = it.token
                            if (it.refreshToken.isNotEmpty()) token.apiRefreshToken = it.refreshToken
                            // isNewUser is read from preferences, where onRetry's Success branch
                            // writes it.
                            if (preferences.isNewUser) analytics.alias(it.user.toString())
                            log.identify(it.user)
                            Event.CompletedSubmit(preferences.isNewUser, it.user)
                        }
                        false -> Event.Error(AuthError.InvalidCode)
                    }
                }
        }
    }

    private companion object {
        /**
         * Seconds between code requests, used as the start of the countdown.
         */
        private const val RETRY_DURATION = 120L
    }
}
