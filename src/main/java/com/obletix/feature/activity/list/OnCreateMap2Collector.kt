/*
 * Maps each GraphMonth to its created timestamp and emits that value, which may be null because
 * the downstream collector accepts OffsetDateTime?.
 */
package com.obletix.feature.activity.list

import com.obletix.feature.activity.list.legacy.domain.data.GraphMonth

import kotlinx.coroutines.flow.FlowCollector

import org.threeten.bp.OffsetDateTime

internal class OnCreateMap2Collector(
  private val collector: FlowCollector<OffsetDateTime?>
) : FlowCollector<GraphMonth> {
  override suspend fun emit(value: GraphMonth) = collector.emit(value.created)
}
