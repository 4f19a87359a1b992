package com.obletix.feature.legal.privacy.terms

import com.obletix.architecture.FlowEffect
import com.obletix.feature.legal.privacy.terms.domain.Effect
import com.obletix.feature.legal.privacy.terms.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LegalPrivacyTermsEffect(
    private val navigator: Navigator
) : FlowEffect<Effect, Event> {
    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        Effect.Navigate.Terms -> flow<Event> { navigator.goToTermsAndConditions() }
        Effect.Navigate.Privacy -> flow<Event> { navigator.goToPrivacyPolicy() }
        Effect.Navigate.Next -> flow<Event> { navigator.push(Route(Destination.GDPR.Summary)) }
    }.flowOn(Dispatchers.Main)
}
