/*
 * Turns marketing-consent screen effects into flows. Submit calls the registration API with the
 * stored registration data and emits one result event. The analytics and navigation branches emit
 * nothing, and the navigation ones run on the main dispatcher. A successful submit clears the
 * stored registration data and saves the returned token before emitting the completed event.
 */
package com.obletix.feature.auth.consent.marketing

import com.obletix.analytics.Analytics
import com.obletix.api.ApiTokenState
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.request.SetRegistrationCompleteRequest
import com.obletix.architecture.FlowEffect
import com.obletix.feature.auth.consent.marketing.domain.Effect
import com.obletix.feature.auth.consent.marketing.legacy.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.feature.ApiTokenPreferences
import com.obletix.preferences.feature.RegistrationPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AuthMarketingConsentEffect(
    private val analytics: Analytics,
    private val api: AuthApi,
    private val navigator: Navigator,
    private val preferences: RegistrationPreferences,
    private val token: ApiTokenPreferences
) : FlowEffect<Effect, Event> {

    /**
     * Only the Submit branch emits an Event. Every other flow completes empty, so a collector
     * receives nothing back from those effects.
     */
    override fun effect(effect: Effect): Flow<Event> = when(effect) {
        is Effect.Submit -> flow { emit(onSubmit(effect.isMarketingAccepted)) }
        is Effect.Identify -> flow { analytics.identify(effect.user) }
        is Effect.TrackAnalyticsEvent -> flow { analytics.track(effect.event) }
        // flowOn(Dispatchers.Main) moves the navigator call onto the main dispatcher, whatever
        // context collects the flow.
        Effect.NavigateToTerms -> flow<Event> { navigator.goToTermsAndConditions() }.flowOn(Dispatchers.Main)
        Effect.NavigateToPrivacyPolicy -> flow<Event> { navigator.goToPrivacyPolicy() }.flowOn(Dispatchers.Main)
        Effect.NavigateToNextStep -> flow<Event> { onNavigateToNextStep() }.flowOn(Dispatchers.Main)
    }

    /**
     * Only the general marketing flag carries the user's choice; the email, SMS and notification
     * flags are sent as null. The date of birth is rebuilt as a java.time.LocalDate from its epoch
     * day. A Left result becomes Event.Error. On Right, the stored registration data is reset,
     * then the token and its NORMAL_BEE status are saved, and the profile is emitted.
     */
    private suspend fun onSubmit(accepted: Boolean): Event = api.setRegistrationComplete(
        SetRegistrationCompleteRequest(
            country = preferences.country,
            phone = preferences.phone,
            dob = java.time.LocalDate.ofEpochDay(preferences.dob.toEpochDay()),
            gender = preferences.gender,
            isMarketingConsentAccepted = accepted,
            isMarketingEmailConsentAccepted = null,
            isMarketingSMSConsentAccepted = null,
            isNotificationConsentAccepted = null,
            isParentalConsentAccepted = preferences.isParentalConsentAccepted
        )
    ).fold(
        ifLeft = Event::Error,
        ifRight = {
            preferences.reset()
            token.apiToken = it.token
            token.apiTokenStatus = ApiTokenState.NORMAL_BEE
            Event.CompletedSubmit(it.profile)
        }
    )

    /**
     * Builds one Splash route with slide enter and exit animations and passes it to navigator.set
     * as a one-element list.
     */
    private fun onNavigateToNextStep() {
        val route = Route(
            Destination.Splash(),
            TransitionAnimation.Slide(),
            TransitionAnimation.Slide()
        )

        navigator.set(listOf(route), TransitionAnimation.Slide())
    }
}
