/*
 * Turns settings effects into event flows. Init emits one DataChanged carrying the app version
 * name. TrackEvent sends an analytics event, and Navigate pushes a route on the main dispatcher,
 * and neither of these emits any event. Account deletion and help open with dialog transitions,
 * while every other destination slides.
 */
package com.obletix.settings

import com.obletix.analytics.Analytics
import com.obletix.architecture.FlowEffect
import com.obletix.config.ApplicationConfig
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.settings.domain.Effect
import com.obletix.settings.domain.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class SettingsEffect(
    private val analytics: Analytics,
    private val config: ApplicationConfig,
    private val navigator: Navigator
): FlowEffect<Effect, Event> {

    override fun effect(effect: Effect): Flow<Event> = when(effect) {
        Effect.Init -> flowOf(Event.DataChanged(config.applicationVersionName))
        is Effect.TrackEvent -> flow<Event> { analytics.track(effect.event) }
        is Effect.Navigate -> flow<Event> {
            onNavigate(effect.destination)
        }.flowOn(Dispatchers.Main)
    }

    private fun onNavigate(destination: Destination) {
        when (destination) {
            // Only these two destinations open as dialogs, and any destination not listed here
            // takes the slide branch.
            Destination.Account.Delete,
            Destination.Support.Help -> {
                navigator.push(
                    Route(
                        destination,
                        TransitionAnimation.Dialog,
                        TransitionAnimation.Dialog
                    )
                )
            }
            else -> {
                navigator.push(
                    Route(
                        destination,
                        TransitionAnimation.Slide(),
                        TransitionAnimation.Slide()
                    )
                )
            }
        }
    }
}
