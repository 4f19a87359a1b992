/*
 * Carries out the navigation effects emitted by the update step, each as a cold flow whose work
 * happens only when collected. None of these flows emits an Event back. Changing the phone number
 * rewrites the stored registration step and phone before popping. The next-step and splash paths
 * hand the navigator a single-route list along with a slide transition.
 */
package com.obletix.feature.auth.verification.code.delegate

import com.obletix.architecture.FlowEffect
import com.obletix.auth.AuthStep
import com.obletix.feature.auth.verification.code.domain.Effect
import com.obletix.feature.auth.verification.code.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.feature.RegistrationPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class AuthVerificationCodeNavigateEffect(
    private val navigator: Navigator,
    private val preferences: RegistrationPreferences
) : FlowEffect<Effect.Navigate, Event> {

    /**
     * flowOn(Dispatchers.Main) runs the navigator and preference calls upstream on the main
     * dispatcher, whatever context collects the flow.
     */
    override fun effect(navigate: Effect.Navigate): Flow<Event> = when (navigate) {
        Effect.Navigate.ChangePhoneNumber -> onChangePhoneNumber().flowOn(Dispatchers.Main)
        Effect.Navigate.Splash -> onSplash().flowOn(Dispatchers.Main)
        Effect.Navigate.NextStep -> onNextStep().flowOn(Dispatchers.Main)
        Effect.Navigate.ContactSupport -> onContactSupport().flowOn(Dispatchers.Main)
    }

    private fun onChangePhoneNumber() = flow<Event> {
        // Preferences are written before pop(), so they already hold the phone-number step and a
        // blank phone when the previous screen appears.
        preferences.step = AuthStep.PHONE_NUMBER
        preferences.phone = ""
        navigator.pop()
    }

    private fun onContactSupport() = flow<Event> {
        // Uses push rather than set, leaving the existing routes in place beneath the support
        // dialog.
        navigator.push(
            Route(
                destination = Destination.Support.Help,
                enter = TransitionAnimation.Dialog,
                exit = TransitionAnimation.Dialog,
            )
        )
    }

    private fun onNextStep() = flow<Event> {
        val route = Route(
            destination = Destination.Auth.UserDetails,
            enter = TransitionAnimation.Slide(),
            exit = TransitionAnimation.Slide()
        )
        navigator.set(listOf(route), TransitionAnimation.Slide())
    }

    private fun onSplash() = flow<Event> {
        val route = Route(
            destination = Destination.Splash(),
            enter = TransitionAnimation.Slide(),
            exit = TransitionAnimation.Slide()
        )
        navigator.set(listOf(route), TransitionAnimation.Slide())
    }
}
