/*
 * Performs the parental consent screen's effects. Confirm sends one agreed parental consent to the
 * legal API, waits for the Rx result with await, and emits Complete or Failed back to the update.
 * NavigateToSplash replaces the back stack with a splash route on the main dispatcher and emits
 * nothing.
 */
package com.obletix.feature.legal.consent.parental

import com.obletix.api.feature.LegalApi
import com.obletix.architecture.FlowTaskHandler
import com.obletix.feature.legal.consent.parental.domain.Effect
import com.obletix.feature.legal.consent.parental.domain.Event
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.await

class LegalConsentParentalEffect(
    private val api: LegalApi,
    private val navigator: Navigator
) : FlowTaskHandler<Effect, Event> {
    override fun take(task: Effect): Flow<Event> = when (task) {
        // This flow has no flowOn, so the API call starts on the collector's dispatcher and
        // suspends in await until the result arrives.
        Effect.Confirm -> flow { emit(onConfirm()) }
        Effect.NavigateToSplash -> flow<Event> {
            // The whole stack becomes this single route, so the consent screen is no longer below
            // the splash.
            navigator.set(listOf(Route(Destination.Splash())), TransitionAnimation.Slide())
        }.flowOn(Dispatchers.Main)
    }

    private suspend fun onConfirm(): Event {
        val consent = UserConsent(code = UserConsentCode.PARENTAL_CONSENT, status = UserConsentStatus.AGREED)
        // fold turns a Left into Failed carrying the error's message, or an empty string when
        // there is none. A Right becomes Complete, and its value is not used.
        return api.setUserConsentList(listOf(consent)).await().fold(
            { error -> Event.Confirm.Failed(error.message ?: "") },
            { Event.Confirm.Complete }
        )
    }
}
