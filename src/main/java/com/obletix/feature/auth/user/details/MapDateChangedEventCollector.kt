/*
 * Converts each corbind DateChangedEvent into an Event.DateChanged holding a LocalDate and
 * forwards it downstream.
 */
package com.obletix.feature.auth.user.details

import com.obletix.feature.auth.user.details.domain.Event

import kotlinx.coroutines.flow.FlowCollector

import org.threeten.bp.LocalDate

import ru.ldralighieri.corbind.widget.DateChangedEvent

internal class MapDateChangedEventCollector(
    private val collector: FlowCollector<Event.DateChanged>
) : FlowCollector<DateChangedEvent> {

    override suspend fun emit(value: DateChangedEvent) {
        // monthOfYear is zero-based, so 11 maps to December. A day that does not exist in that
        // month makes LocalDate.of throw.
        val date = LocalDate.of(value.year, value.monthOfYear + 1, value.dayOfMonth)
        collector.emit(Event.DateChanged(date))
    }
}
