/*
 * Collects the source flow through an OnCreateFilterNot1Collector, so the downstream collector
 * never receives -1 and every other value arrives in order.
 */
package com.obletix.feature.activity.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnCreateFilterNot1Flow(
  private val flow: Flow<Int>
) : Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    flow.collect(OnCreateFilterNot1Collector(collector))
  }
}
