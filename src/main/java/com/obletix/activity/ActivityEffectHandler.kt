package com.obletix.activity

import com.spotify.mobius.rx2.RxMobius.subtypeEffectHandler
import com.obletix.activity.domain.Effect
import com.obletix.activity.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.rxjava.SchedulerPool
import io.reactivex.ObservableTransformer

/**
 * Handles `Effects` for the activity module by calling navigation actions directly on the UI
 * scheduler, as no returned `Event` is necessary.
 *
 * @property navigator The navigation router.
 * @property schedulers A group of schedulers to use when processing effects
 * @constructor Creates an Activity effect handler with a router and schedulers.
 */
class ActivityEffectHandler(
    private val navigator: Navigator,
    private val schedulers: SchedulerPool,
) {
    /**
     * Create an Activity effect handler
     * @return The effect handler
     */
    fun build(): ObservableTransformer<Effect, Event> =
        subtypeEffectHandler<Effect, Event>()
            .addConsumer(
                Effect.NavigateBack::class.java,
                { navigator.pop() },
                schedulers.ui
            )
            .addConsumer(
                Effect.NavigateToSupport::class.java,
                {
                    // Both animations are Dialog so the support help screen opens and closes as a
                    // dialog. Both consumers run on the UI scheduler and emit no Event.
                    navigator.push(
                        Route(
                            Destination.Support.Help,
                            TransitionAnimation.Dialog,
                            TransitionAnimation.Dialog
                        )
                    )
                },
                schedulers.ui
            )
            .build()
}
