package com.obletix.feature.activity.list

import kotlinx.coroutines.flow.FlowCollector

import org.threeten.bp.OffsetDateTime

// Maps a graph position to the creation date of that graph month.
internal class CreatedDateCollector(
    private val collector: FlowCollector<OffsetDateTime>,
    private val flow: CreatedDateFlow
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Accepts any Number and truncates it, so 3.7 becomes position 3; non-numbers throw.
        val position = (value as Number).toInt()
        collector.emit(flow.view.graph.getGraphMonth(position).created)
    }
}
