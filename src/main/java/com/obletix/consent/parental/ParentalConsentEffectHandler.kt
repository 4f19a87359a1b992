/*
 * Runs the parental consent screen's side effects. An agree effect saves the parental consent
 * through the legal API and feeds back a success or error event. A navigate effect swaps the stack
 * for the splash route on the UI scheduler.
 */
package com.obletix.consent.parental

import com.spotify.mobius.rx2.RxMobius
import com.obletix.api.feature.LegalApi
import com.obletix.consent.parental.domain.Effect
import com.obletix.consent.parental.domain.Event
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.rxjava.SchedulerPool
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

class ParentalConsentEffectHandler(
    private val legal: LegalApi,
    private val navigator: Navigator,
    private val scheduler: SchedulerPool
) {

    fun build(): ObservableTransformer<Effect, Event> = RxMobius.subtypeEffectHandler<Effect, Event>()
        .addTransformer(Effect.AgreeConsent::class.java) {
            eff -> eff.flatMapSingle {
                // Each AgreeConsent effect runs the suspend call as a Single, and the result
                // becomes the next event in the loop.
                rxSingle { onAgreeConsent() }
            }
        }
        .addConsumer(Effect.NavigateToSplash::class.java, { navigator.set(listOf(Route(Destination.Splash())), TransitionAnimation.Slide()) }, scheduler.ui)
        .build()


    private suspend fun onAgreeConsent(): Event {
        // The fold's failure branch returns an Error event from this function. The success branch
        // does nothing, so control falls through to ConsentSet.
        legal.setUserConsentList(
            listOf(
                UserConsent(
                    code = UserConsentCode.PARENTAL_CONSENT,
                    status = UserConsentStatus.AGREED
                ))
        ).await().fold({ return Event.Error(it.message ?: "") },{})

        return Event.ConsentSet
    }
}
