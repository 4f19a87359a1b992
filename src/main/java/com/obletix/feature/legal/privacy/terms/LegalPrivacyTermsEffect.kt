/*
 * Opens the terms, the privacy policy or the summary screen for the legal terms step. The flowOn
 * after the when applies to whichever flow is chosen, so all three navigator calls run on the main
 * dispatcher. None of them emits an Event back.
 */
package com.obletix.feature.legal.privacy.terms

import com.obletix.architecture.FlowTaskHandler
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
) : FlowTaskHandler<Effect, Event> {
    override fun take(task: Effect): Flow<Event> = when (task) {
        Effect.Navigate.Terms -> flow<Event> { navigator.goToTermsAndConditions() }
        Effect.Navigate.Privacy -> flow<Event> { navigator.goToPrivacyPolicy() }
        // In the update, this push is the only one of the three that sets progress; the two
        // document links can be opened again and again.
        Effect.Navigate.Next -> flow<Event> { navigator.push(Route(Destination.GDPR.Summary)) }
    }.flowOn(Dispatchers.Main)
}
