/*
 * Runs the landing screen's effects as flows. The start effect pushes the phone number screen with
 * slide transitions, and the other effect tracks an analytics event. Neither flow emits an Event,
 * so these effects never feed anything back into the update.
 */
package com.obletix.feature.landing

import com.obletix.analytics.Analytics
import com.obletix.architecture.FlowTaskHandler
import com.obletix.feature.landing.domain.Effect
import com.obletix.feature.landing.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LandingEffect(
    private val analytics: Analytics,
    private val navigator: Navigator
) : FlowTaskHandler<Effect, Event> {
    override fun take(task: Effect): Flow<Event> = when (task) {
        // flowOn puts the navigation on the main dispatcher. The analytics flow below has no
        // flowOn and runs on whichever dispatcher collects it.
        Effect.NavigateToGetStarted -> flow<Event> {
            navigator.push(Route(Destination.Auth.PhoneNumber, TransitionAnimation.Slide(), TransitionAnimation.Slide()))
        }.flowOn(Dispatchers.Main)
        is Effect.TrackAnalyticsEvent -> flow { analytics.track(task.event) }
    }
}
