/*
 * Turns an upstream of scroll events into the first visible position of the view's content list,
 * using ContentScrollPositionCollector.
 */
package com.obletix.feature.activity.list

import com.obletix.feature.activity.list.legacy.ActivityListScreenView

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContentScrollPositionFlow(private val upstream: Flow<*>, val view: ActivityListScreenView): Flow<Int> {
    /**
     * The position is read from the view when each event arrives, not taken from the event itself.
     */
    override suspend fun collect(collector: FlowCollector<Int>) = upstream.collect(
        ContentScrollPositionCollector(
            collector,
            this
        )
    )
}
