/*
 * Collects the source flow through an OnCreateFilterNot2Collector, so -1 is removed and each
 * remaining value is emitted as it arrives.
 */
package com.obletix.feature.activity.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnCreateFilterNot2Flow(
  private val flow: Flow<Int>
) : Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    flow.collect(OnCreateFilterNot2Collector(collector))
  }
}
