package com.obletix.feature.legal.privacy.intro

import com.obletix.architecture.FlowEffect
import com.obletix.feature.legal.privacy.intro.domain.Effect
import com.obletix.feature.legal.privacy.intro.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LegalPrivacyIntroEffect(
    private val navigator: Navigator
) : FlowEffect<Effect, Event> {
    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        Effect.NavigateNext -> flow<Event> { navigator.push(Route(Destination.GDPR.Details)) }.flowOn(Dispatchers.Main)
    }
}
