/*
 * Turns a Flow<LocalDate> into a Flow<Event.DateChanged>. Each collect runs the source through
 * MapLocalDateCollector, so the result is as cold as its source.
 */
package com.obletix.feature.auth.user.details

import com.obletix.feature.auth.user.details.domain.Event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.threeten.bp.LocalDate

internal class MapLocalDateFlow(private val source: Flow<LocalDate>) : Flow<Event.DateChanged> {

    override suspend fun collect(collector: FlowCollector<Event.DateChanged>) {
        source.collect(MapLocalDateCollector(collector))
    }
}
