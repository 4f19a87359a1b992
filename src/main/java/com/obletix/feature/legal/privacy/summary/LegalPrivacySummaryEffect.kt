/*
 * Performs the privacy summary's effects. Confirm agrees to four consents in one API call and
 * reports ConfirmCompleted or ConfirmFailed. NavigateHome replaces the stack with a splash route
 * aimed at the feed, with no animation, on the main dispatcher.
 */
package com.obletix.feature.legal.privacy.summary

import arrow.core.Either

import com.obletix.api.feature.LegalApi
import com.obletix.architecture.FlowTaskHandler
import com.obletix.feature.legal.privacy.summary.domain.Effect
import com.obletix.feature.legal.privacy.summary.domain.Event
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

class LegalPrivacySummaryEffect(
    private val api: LegalApi,
    private val navigator: Navigator
) : FlowTaskHandler<Effect, Event> {
    override fun take(task: Effect): Flow<Event> = when (task) {
        // There is no flowOn here, so the call starts on the collector's dispatcher and suspends
        // in await.
        Effect.Confirm -> flow { emit(onConfirm()) }
        // The stack becomes a single Splash that leads on to the feed.
        Effect.NavigateHome -> flow<Event> {
            navigator.set(listOf(Route(Destination.Splash(Destination.Home.Feed))), TransitionAnimation.None())
        }.flowOn(Dispatchers.Main)
    }

    private suspend fun onConfirm(): Event {
        // Each code becomes one AGREED consent, so every request carries these four entries in
        // this order.
        val consents = listOf(
            UserConsentCode.TERMS_AND_CONDITIONS,
            UserConsentCode.PRIVACY_POLICY,
            UserConsentCode.PHONE_NUMBER,
            UserConsentCode.EMAIL
        ).map { code -> UserConsent(code = code, status = UserConsentStatus.AGREED) }
        // Only the side of the Either is checked. Any Left, whatever its error, becomes the same
        // ConfirmFailed, which the update records as a network error.
        return when (api.setUserConsentList(consents).await()) {
            is Either.Right -> Event.ConfirmCompleted
            is Either.Left -> Event.ConfirmFailed
        }
    }
}
