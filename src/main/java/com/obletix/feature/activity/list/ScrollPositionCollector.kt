package com.obletix.feature.activity.list

import com.obletix.ui.findFirstVisibleItemPosition

import kotlinx.coroutines.flow.FlowCollector

import ru.ldralighieri.corbind.view.ViewScrollChangeEvent

// Maps each scroll event of the graph list to its first visible position.
internal class ScrollPositionCollector(
    private val collector: FlowCollector<Int>,
    private val flow: ScrollPositionFlow
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throws ClassCastException if upstream emits anything other than a ViewScrollChangeEvent.
        value as ViewScrollChangeEvent
        // Event fields are ignored; the position is read from the list when the event arrives.
        collector.emit(flow.view.viewGraph.findFirstVisibleItemPosition())
    }
}
