/*
 * Wraps a downstream collector and passes on only values that are Event instances, dropping every
 * other value without error.
 */
package com.obletix.feature.auth.user.details

import com.obletix.feature.auth.user.details.domain.Event

import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceCollector(
    private val collector: FlowCollector<Event>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is Event) {
            collector.emit(value)
        }
    }
}
