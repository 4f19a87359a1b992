/*
 * Filters out only the value -1 by returning early, and passes each other Int, including zero and
 * other negatives, straight downstream.
 */
package com.obletix.feature.activity.list

import kotlinx.coroutines.flow.FlowCollector

class OnCreateFilterNot2Collector(
  private val collector: FlowCollector<Int>
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    // -1 values are dropped
    if (value == -1) return
    collector.emit(value)
  }
}
