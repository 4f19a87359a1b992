/*
 * Turns the list screen's effects into work. LoadData fetches every license from the provider and
 * feeds it back as a LoadDataComplete event. The two navigation effects push a license route or
 * pop the stack on the UI scheduler and emit no events.
 */
package com.obletix.license.list

import com.spotify.mobius.rx2.RxMobius
import com.obletix.data.DataProvider
import com.obletix.legal.LicenseDetails
import com.obletix.license.list.domain.Effect
import com.obletix.license.list.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.rxjava.SchedulerPool

import io.reactivex.ObservableTransformer
import io.reactivex.Single

internal class LicenseListEffectHandler(
    private val navigator: Navigator,
    private val provider: DataProvider<LicenseDetails>,
    private val scheduler: SchedulerPool
) {
    fun build(): ObservableTransformer<Effect, Event> {
        return RxMobius.subtypeEffectHandler<Effect, Event>()
            .addTransformer(Effect.LoadData::class.java) { effects ->
                effects.flatMapSingle { onLoadData() }
            }
            .addConsumer(Effect.NavigateToLicense::class.java, { navigator.push(Route(Destination.Legal.Licence(it.value))) }, scheduler.ui)
            .addConsumer(Effect.NavigateBack::class.java, { navigator.pop() }, scheduler.ui)
            .build()
    }

    /**
     * An error from the provider passes into the effect stream unchanged.
     */
    private fun onLoadData(): Single<Event> = provider.getValues().map { Event.LoadDataComplete(it) }
}
