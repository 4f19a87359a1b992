/*
 * Runs the error screen's Mobius side effects. The Retry effect is consumed on the UI scheduler by
 * setting the navigation to one Splash route with a slide transition. This consumer sends no event
 * back into the loop.
 */
package com.obletix.error

import com.spotify.mobius.rx2.RxMobius
import com.obletix.error.domain.Effect
import com.obletix.error.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.rxjava.SchedulerPool

import io.reactivex.ObservableTransformer

internal class ErrorEffectHandler(
    private val navigator: Navigator,
    private val scheduler: SchedulerPool
) {
    fun build(): ObservableTransformer<Effect, Event> = RxMobius
        .subtypeEffectHandler<Effect, Event>()
        .addConsumer(Effect.Retry::class.java, {
            // The route list holds only Splash, so navigation after a retry starts from the splash
            // screen.
            navigator.set(
                listOf(Route(Destination.Splash())),
                TransitionAnimation.Slide()
            )
        }, scheduler.ui)
        .build()
}
