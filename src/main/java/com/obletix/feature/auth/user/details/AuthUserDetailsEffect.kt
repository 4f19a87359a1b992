/*
 * Runs the side effects of the user-details step: reading back the stored gender, saving the
 * submitted date and gender, blocking an under-age registration through the API, tracking
 * analytics and navigating. Each branch returns a cold flow. Init, Submit and SetUnderAge emit
 * exactly one event, analytics emits none, and navigation is handed to a delegate.
 */
package com.obletix.feature.auth.user.details

import arrow.core.Either
import com.obletix.analytics.Analytics
import com.obletix.api.feature.AuthApi
import com.obletix.architecture.FlowEffect
import com.obletix.feature.auth.user.details.delegate.AuthUserDetailsNavigateEffect
import com.obletix.feature.auth.user.details.domain.Effect
import com.obletix.feature.auth.user.details.domain.Event
import com.obletix.navigation.Navigator
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.user.UserGender
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.threeten.bp.LocalDate

class AuthUserDetailsEffect(
    private val analytics: Analytics,
    private val authApi: AuthApi,
    navigator: Navigator,
    private val preferences: RegistrationPreferences
) : FlowEffect<Effect, Event> {

    /**
     * The delegate is built from the same navigator and the same preferences instance that this
     * class writes.
     */
    private val navigate = AuthUserDetailsNavigateEffect(navigator, preferences)

    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        // Reads the gender that an earlier submit stored in preferences. Nothing is written here.
        Effect.Init -> flow { emit(Event.CompletedInit(preferences.gender)) }
        // The API call runs only when the returned flow is collected, not when effect is called.
        Effect.SetUnderAge -> flow { emit(onSetUnderAge()) }
        is Effect.TrackAnalyticsEvent -> flow { analytics.track(effect.event) }
        is Effect.Navigate -> navigate.effect(effect)
        is Effect.Submit -> flow { emit(onSubmit(effect.date, effect.gender)) }
    }

    /**
     * The date and gender are kept in the registration preferences; they are sent with the
     * marketing-consent step that completes the registration.
     */
    private fun onSubmit(date: LocalDate, gender: UserGender): Event {
        // These writes are the only record of the submitted values. CompletedSubmit carries no
        // data, so the update decides the next screen from its own stored date.
        preferences.dob = date
        preferences.gender = gender
        return Event.CompletedSubmit
    }

    /**
     * Only a successful block clears the registration preferences, so after an error they remain
     * for a retry.
     */
    private suspend fun onSetUnderAge(): Event = when (val result = authApi.setRegistrationBlocked(preferences.country, preferences.phone)) {
        is Either.Left -> Event.Error(result.a)
        is Either.Right -> {
            // The reset runs only after the API confirms the block, just before
            // CompletedSetUnderAge sends the update to the landing screen.
            preferences.reset()
            Event.CompletedSetUnderAge
        }
    }
}
