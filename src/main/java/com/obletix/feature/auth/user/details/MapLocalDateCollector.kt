/*
 * Wraps each incoming LocalDate in Event.DateChanged without changing it and emits it downstream.
 * The date is already one-based, so no month shift is needed.
 */
package com.obletix.feature.auth.user.details

import com.obletix.feature.auth.user.details.domain.Event

import kotlinx.coroutines.flow.FlowCollector

import org.threeten.bp.LocalDate

internal class MapLocalDateCollector(
    private val collector: FlowCollector<Event.DateChanged>
) : FlowCollector<LocalDate> {

    override suspend fun emit(value: LocalDate) {
        collector.emit(Event.DateChanged(value))
    }
}
