/*
 * Runs the privacy intro's only effect, pushing the GDPR details screen on the main dispatcher.
 * The flow emits no Event, so the progress flag set by the update is not cleared by this flow.
 */
package com.obletix.feature.legal.privacy.intro

import com.obletix.architecture.FlowTaskHandler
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
) : FlowTaskHandler<Effect, Event> {
    override fun take(task: Effect): Flow<Event> = when (task) {
        Effect.NavigateNext -> flow<Event> { navigator.push(Route(Destination.GDPR.Details)) }.flowOn(Dispatchers.Main)
    }
}
