/*
 * Turns photo edit effects into navigation calls on the UI scheduler. NavigateBack pops the
 * screen, and NavigateToReplace opens the camera image with the effect's id and config. Both are
 * consumers, so no events flow back into the loop.
 */
package com.obletix.feature.photo.edit

import com.spotify.mobius.rx2.RxMobius
import com.obletix.feature.photo.edit.domain.Effect
import com.obletix.feature.photo.edit.domain.Event
import com.obletix.navigation.Navigator
import com.obletix.rxjava.SchedulerPool

import io.reactivex.ObservableTransformer

class PhotoEditEffectBuilder(
    private val navigator: Navigator,
    private val schedulers: SchedulerPool
) {
    fun build(): ObservableTransformer<Effect, Event> = RxMobius
        .subtypeEffectHandler<Effect, Event>()
        .addConsumer(Effect.NavigateBack::class.java, { navigator.pop() }, schedulers.ui)
        .addConsumer(Effect.NavigateToReplace::class.java, { navigator.getCameraImage(it.id, it.config) }, schedulers.ui)
        .build()
}
