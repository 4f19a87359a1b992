/*
 * Runs the parental consent screen's side effects, turning each Effect into a Flow of Events.
 * Tracking emits nothing. Setting consent stores the flag in registration preferences and emits
 * CompletedSetConsentAccepted. Navigation records the marketing consent step, then hands the
 * navigator a route list holding only the marketing consent screen, on the main dispatcher.
 */
package com.obletix.feature.auth.consent.parental

import com.obletix.analytics.Analytics
import com.obletix.architecture.FlowEffect
import com.obletix.auth.AuthStep
import com.obletix.feature.auth.consent.parental.domain.Effect
import com.obletix.feature.auth.consent.parental.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation

import com.obletix.preferences.feature.RegistrationPreferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AuthParentalConsentEffect(
        private val analytics: Analytics,
        private val navigator: Navigator,
        private val preferences: RegistrationPreferences
) : FlowEffect<Effect, Event> {

    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        is Effect.TrackAnalyticsEvent -> flow {
            analytics.track(effect.event)
        }
        Effect.SetConsentAccepted -> flow {
            emit(onSetConsentAccepted())
        }
        // flow<Event> gives this otherwise empty flow its Event type, and flowOn(Dispatchers.Main)
        // makes the navigator call run on the main thread.
        Effect.NavigateToNextStep -> flow<Event> {
            onNavigateToNextStep()
        }.flowOn(Dispatchers.Main)
    }

    private fun onNavigateToNextStep() {
        // The step is saved before the route is set, so registration preferences already point at
        // marketing consent when that screen appears.
        preferences.step = AuthStep.MARKETING_CONSENT
        val route = Route(
                destination = Destination.Auth.MarketingConsent,
                enter = TransitionAnimation.Slide(),
                exit = TransitionAnimation.Slide()
        )
        navigator.set(listOf(route), TransitionAnimation.Slide())
    }

    private fun onSetConsentAccepted(): Event {
        preferences.isParentalConsentAccepted = true
        return Event.CompletedSetConsentAccepted
    }
}
