/*
 * Turns each Unit emission into Event.RefreshRequest, so every upstream signal yields exactly one
 * refresh request for the wrapped collector.
 */
package com.obletix.feature.activity.list

import com.obletix.feature.activity.list.legacy.domain.Event

import kotlinx.coroutines.flow.FlowCollector

internal class OnCreateMap1Collector(
  private val collector: FlowCollector<Event.RefreshRequest>
) : FlowCollector<Unit> {
  override suspend fun emit(value: Unit) = collector.emit(Event.RefreshRequest)
}
