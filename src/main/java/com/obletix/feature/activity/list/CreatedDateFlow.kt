/*
 * Turns an untyped upstream of positions into creation dates of graph months by collecting it
 * through CreatedDateCollector.
 */
package com.obletix.feature.activity.list

import com.obletix.feature.activity.list.legacy.ActivityListScreenView

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.threeten.bp.OffsetDateTime

internal class CreatedDateFlow(private val upstream: Flow<*>, val view: ActivityListScreenView): Flow<OffsetDateTime> {
    /**
     * An upstream value that is not a Number makes the collector's cast throw, which ends this
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<OffsetDateTime>) = upstream.collect(
        CreatedDateCollector(
            collector,
            this
        )
    )
}
