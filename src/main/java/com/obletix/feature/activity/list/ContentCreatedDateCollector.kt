package com.obletix.feature.activity.list

import kotlinx.coroutines.flow.FlowCollector

import org.threeten.bp.OffsetDateTime

// Maps a content position to the creation date of that user activity.
internal class ContentCreatedDateCollector(
    private val collector: FlowCollector<OffsetDateTime>,
    private val flow: ContentCreatedDateFlow
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Accepts any Number and truncates it, so 2.9 becomes position 2; non-numbers throw
        // ClassCastException.
        val position = (value as Number).toInt()
        collector.emit(flow.view.content.getUserActivity(position).created)
    }
}
