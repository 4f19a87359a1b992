/*
 * Exposes a flow of GraphMonth values as a flow of their created timestamps by collecting the
 * source through OnCreateMap2Collector, one output for each input, in order.
 */
package com.obletix.feature.activity.list

import com.obletix.feature.activity.list.legacy.domain.data.GraphMonth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.threeten.bp.OffsetDateTime

internal class OnCreateMap2Flow(
  private val flow: Flow<GraphMonth>
) : Flow<OffsetDateTime?> {
  override suspend fun collect(collector: FlowCollector<OffsetDateTime?>) {
    flow.collect(OnCreateMap2Collector(collector))
  }
}
