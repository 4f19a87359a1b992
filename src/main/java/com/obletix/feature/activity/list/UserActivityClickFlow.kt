package com.obletix.feature.activity.list

import com.obletix.feature.activity.list.legacy.domain.Event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The clicked user activities of the legacy list as click events.
 */
internal class UserActivityClickFlow(private val upstream: Flow<*>) : Flow<Event> {
    override suspend fun collect(collector: FlowCollector<Event>) = upstream.collect(
        ClickedEventCollector(
            collector,
            this
        )
    )
}
