/*
 * Adapts a Long collector to strings, so 125 becomes 02:05 and any negative value becomes 00:00.
 */
package com.obletix.ui.camera

import kotlinx.coroutines.flow.FlowCollector

internal class TimerCollector(
    private val collector: FlowCollector<String>
): FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        collector.emit(
            if(value < 0) "00:00" else "%02d:%02d".format(value / 60, value % 60)
        )
    }
}
