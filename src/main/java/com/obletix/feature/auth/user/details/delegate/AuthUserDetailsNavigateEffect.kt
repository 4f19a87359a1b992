/*
 * Turns each navigation effect into a flow that moves to another auth screen on the main
 * dispatcher and emits no events. Every branch first stores the matching registration step in
 * preferences and then hands the navigator a list with a single slide-animated route. The step
 * stored in preferences therefore names the same screen the branch navigates to.
 */
package com.obletix.feature.auth.user.details.delegate

import com.obletix.architecture.FlowEffect
import com.obletix.auth.AuthStep
import com.obletix.feature.auth.user.details.domain.Effect
import com.obletix.feature.auth.user.details.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.feature.RegistrationPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AuthUserDetailsNavigateEffect(
    private val navigator: Navigator,
    private val preferences: RegistrationPreferences
) : FlowEffect<Effect.Navigate, Event> {
    /**
     * The when is exhaustive over the sealed Navigate type, so adding a Navigate subtype needs a
     * new branch here.
     */
    override fun effect(effect: Effect.Navigate): Flow<Event> = when(effect) {
        // Nothing runs until the flow is collected; flowOn(Dispatchers.Main) then runs the
        // preference write and the navigator call on the main thread.
        Effect.Navigate.Next -> flow<Event> { onNext() }.flowOn(Dispatchers.Main)
        Effect.Navigate.Landing -> flow<Event> { onLanding() }.flowOn(Dispatchers.Main)
        Effect.Navigate.ParentalConsent -> flow<Event> { onParentalConsent() }.flowOn(Dispatchers.Main)
    }

    private fun onNext() {
        // The step is written before the navigator call, so it is already stored when navigation
        // starts.
        preferences.step = AuthStep.MARKETING_CONSENT
        // Same call shape in all three branches; only the destination and the stored step differ.
        navigator.set(
            listOf(
                Route(
                    Destination.Auth.MarketingConsent,
                    TransitionAnimation.Slide(),
                    TransitionAnimation.Slide()
                )
            ),
            TransitionAnimation.Slide()
        )
    }

    private fun onLanding() {
        preferences.step = AuthStep.LANDING
        navigator.set(
            listOf(
                Route(
                    Destination.Auth.Landing,
                    TransitionAnimation.Slide(),
                    TransitionAnimation.Slide()
                )
            ),
            TransitionAnimation.Slide()
        )
    }

    private fun onParentalConsent() {
        preferences.step = AuthStep.PARENTAL_CONSENT
        navigator.set(
            listOf(
                Route(
                    Destination.Auth.ParentalConsent,
                    TransitionAnimation.Slide(),
                    TransitionAnimation.Slide()
                )
            ),
            TransitionAnimation.Slide()
        )
    }
}
