/*
 * Turns a splash navigation task into a cold flow that replaces the navigator's whole route list
 * on the main dispatcher. Auth rebuilds the routes from the saved registration step. Home opens
 * the saved splash destination, and Screen opens the destination carried by the task.
 */
package com.obletix.splash.navigate

import com.obletix.architecture.FlowTaskHandler
import com.obletix.auth.AuthStep
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.navigation.Destination
import com.obletix.navigation.Destination.Auth
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.preferences.feature.SplashPreferences
import com.obletix.splash.domain.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NavigateTaskHandler(
    private val navigator: Navigator,
    private val preferences: SplashPreferences,
    private val registration: RegistrationPreferences
) : FlowTaskHandler<Task.Navigate, Unit> {

    /**
     * Nothing runs until the returned flow is collected, and each flow completes without emitting
     * any value.
     */
    override fun take(task: Task.Navigate): Flow<Unit> =
        when (task) {
            is Task.Navigate.Auth  -> flow { onAuth() }
            Task.Navigate.Home  -> flow { onHome() }
            is Task.Navigate.Screen -> flow { onScreen(task.destination) }
        }

    // Rebuilds the auth back stack up to the step the user last reached
    private suspend fun onAuth() {
        val destinations = when (registration.step) {
            AuthStep.LANDING -> listOf(Auth.Landing)
            AuthStep.PHONE_NUMBER -> listOf(Auth.PhoneNumber)
            // This is the only step that yields two routes, with PhoneNumber placed before
            // VerificationCode.
            AuthStep.VERIFICATION_CODE -> listOf(Auth.PhoneNumber, Auth.VerificationCode)
            AuthStep.AGE_INPUT -> listOf(Auth.UserDetails)
            AuthStep.PARENTAL_CONSENT -> listOf(Auth.ParentalConsent)
            AuthStep.MARKETING_CONSENT -> listOf(Auth.MarketingConsent)
        }

        // The step is read on the collector's context, and only the navigator call moves to Main.
        withContext(Dispatchers.Main) {
            navigator.set(destinations.map { Route(it) }, TransitionAnimation.Default)
        }
    }

    private suspend fun onHome() {
        val destination = preferences.destination ?: Destination.Home.Feed

        withContext(Dispatchers.Main) {
            navigator.set(listOf(Route(destination)), TransitionAnimation.Default)
        }
    }

    private suspend fun onScreen(destination: Destination) {
        withContext(Dispatchers.Main) {
            // Unlike the Auth and Home paths, this one replaces the routes with no transition
            // animation.
            navigator.set(listOf(Route(destination)), TransitionAnimation.None())
        }
    }

}
