/*
 * Adapts corbind date-changed events into Event.DateChanged. Nothing runs until collect, which
 * collects the source through MapDateChangedEventCollector and emits one event for each source
 * event.
 */
package com.obletix.feature.auth.user.details

import com.obletix.feature.auth.user.details.domain.Event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.ldralighieri.corbind.widget.DateChangedEvent

internal class MapDateChangedEventFlow(private val source: Flow<DateChangedEvent>) : Flow<Event.DateChanged> {

    override suspend fun collect(collector: FlowCollector<Event.DateChanged>) {
        source.collect(MapDateChangedEventCollector(collector))
    }
}
