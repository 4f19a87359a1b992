/*
 * Runs the location permission screen's effects, each as a flow of events. RequestPermission asks
 * for fine location. On a grant, it marks the feed's location onboarding as complete and fetches
 * the current location. The result is LocationLoaded, or an ErrorTriggered that wraps the location
 * error. Dismiss pops the navigator on the main dispatcher and emits no event.
 */
package com.obletix.feature.location.permission

import android.Manifest

import com.obletix.architecture.FlowEffect
import com.obletix.feature.location.permission.domain.Effect
import com.obletix.feature.location.permission.domain.Event
import com.obletix.feature.location.permission.domain.error.LocationPermissionError
import com.obletix.location.LocationService
import com.obletix.navigation.Navigator
import com.obletix.permission.PermissionManager
import com.obletix.permission.RequestPermissionResult
import com.obletix.preferences.feature.FeedPreferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class LocationPermissionEffect(
    private val location: LocationService,
    private val navigator: Navigator,
    private val permission: PermissionManager,
    private val preferences: FeedPreferences
) : FlowEffect<Effect, Event> {

    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        Effect.RequestPermission -> flow { emit(onRequestPermission()) }
        // The flow only pops the navigator, so the update gets no event back for Dismiss.
        Effect.Dismiss -> flow<Event> { navigator.pop() }.flowOn(Dispatchers.Main)
    }

    /**
     * Having seen this screen completes the location onboarding, so the feed asks directly next
     * time.
     */
    private suspend fun onRequestPermission(): Event {
        // Only the permission request is switched to the main dispatcher; the flow has no flowOn,
        // so the rest runs in the collector's context.
        val result = withContext(Dispatchers.Main) {
            permission.request(listOf(Manifest.permission.ACCESS_FINE_LOCATION))
        }
        // Any result other than Granted ends here, leaving the preferences untouched.
        if (result != RequestPermissionResult.Granted) {
            return Event.PermissionDenied
        }
        // The flag is set before the location fetch, so it stays set even when the fetch then
        // fails.
        preferences.isLocationOnboardingComplete = true
        return location.getCurrentLocation().fold(
            { error -> Event.ErrorTriggered(LocationPermissionError.Location(error)) },
            { Event.LocationLoaded }
        )
    }
}
