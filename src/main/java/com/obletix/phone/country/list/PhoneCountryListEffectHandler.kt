/*
 * Runs the country list effects. A selection goes to the onNewPhoneCountry callback on the ui
 * scheduler, and each LoadData query is turned into a filtered, sorted Result event.
 */
package com.obletix.phone.country.list

import com.spotify.mobius.rx2.RxMobius.subtypeEffectHandler
import com.obletix.phone.country.list.domain.Effect
import com.obletix.phone.country.list.domain.Event
import com.obletix.rxjava.SchedulerPool
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.PhoneNumberManager
import io.reactivex.ObservableTransformer

class PhoneCountryListEffectHandler(
    private val onNewPhoneCountry: (PhoneCountry) -> Unit,
    private val provider: PhoneNumberManager,
    private val scheduler: SchedulerPool
) {
    fun build(): ObservableTransformer<Effect, Event> = subtypeEffectHandler<Effect, Event>()
        .addConsumer(Effect.CountrySelected::class.java, { onNewPhoneCountry(it.country) }, scheduler.ui)
        .addTransformer(Effect.LoadData::class.java) {
            it.map { effect -> onLoadData(effect.query) }
        }
        .build()

    private fun onLoadData(query: String): Event {
        val data = provider.phoneCountryList
            .filter { matches(it, query) }
            .sorted()
        // The query travels back with the data so the update step can drop results for outdated
        // queries.
        return Event.Result(query, data)
    }

    private fun matches(phoneCountry: PhoneCountry, query: String): Boolean = when {
        // A blank query matches everything; otherwise a case-insensitive substring of the code,
        // name or prefix digits is enough, so "44" matches prefixes 44 and 244.
        query.isBlank() -> true
        phoneCountry.code.contains(query, true) -> true
        phoneCountry.name.contains(query, true) -> true
        phoneCountry.prefix.toString().contains(query, true) -> true
        else -> false
    }
}
