/*
 * Runs the landing screen's effects, turning each into a Flow of events fed back to the update.
 * Init reports which application flavour the build maps to, navigation pushes the phone number
 * route, and tracking forwards an event to analytics. Only Init emits an event; the other two
 * flows complete without emitting.
 */
package com.obletix.feature.auth.landing

import com.obletix.analytics.Analytics
import com.obletix.architecture.FlowEffect
import com.obletix.config.PackageConfig
import com.obletix.environment.BuildFlavour
import com.obletix.feature.auth.landing.domain.Effect
import com.obletix.feature.auth.landing.domain.Event
import com.obletix.feature.auth.landing.domain.data.ApplicationFlavour
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

internal class AuthLandingEffect(
    private val analytics: Analytics,
    private val config: PackageConfig,
    private val navigator: Navigator
) : FlowEffect<Effect, Event> {
    override fun effect(effect: Effect): Flow<Event> = when(effect) {
        Effect.Init -> onInit()
        Effect.NavigateToGetStarted -> onNavigateToGetStarted()
        is Effect.TrackAnalyticsEvent -> onTrackAnalyticsEvent(effect)
    }

    private fun onInit(): Flow<Event> {
        // Global, Google and Sandbox builds all show the Obletix flavour, and only Labs maps to
        // Labs. The when is exhaustive, so a new BuildFlavour will not compile until it is mapped
        // here.
        val flavor = when(config.flavour) {
            BuildFlavour.Global, BuildFlavour.Google -> ApplicationFlavour.Obletix
            BuildFlavour.Labs -> ApplicationFlavour.Labs
            BuildFlavour.Sandbox -> ApplicationFlavour.Obletix
        }
        // flowOf emits this single InitComplete, which the update uses to store the flavour and
        // clear isInProgress.
        return flowOf(Event.InitComplete(flavor))
    }

    private fun onNavigateToGetStarted(): Flow<Event> = flow<Event> {
        navigator.push(
            Route(Destination.Auth.PhoneNumber, TransitionAnimation.Slide(), TransitionAnimation.Slide())
        )
    }.flowOn(Dispatchers.Main)

    private fun onTrackAnalyticsEvent(
        effect: Effect.TrackAnalyticsEvent
    ): Flow<Event> = flow {
        // Like the push above, this runs only when the returned flow is collected.
        analytics.track(effect.event)
    }
}
