/*
 * Exposes a Flow<Any> as a Flow<Event>. Each collect runs the source through
 * FilterIsInstanceCollector, so items that are not Events are skipped.
 */
package com.obletix.feature.auth.user.details

import com.obletix.feature.auth.user.details.domain.Event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceFlow(private val source: Flow<Any>) : Flow<Event> {

    override suspend fun collect(collector: FlowCollector<Event>) {
        source.collect(FilterIsInstanceCollector(collector))
    }
}
