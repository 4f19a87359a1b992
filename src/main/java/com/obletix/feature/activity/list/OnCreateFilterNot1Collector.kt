/*
 * Passes each Int through to the wrapped collector unless it is -1; zero and every other negative
 * value still pass unchanged.
 */
package com.obletix.feature.activity.list

import kotlinx.coroutines.flow.FlowCollector

class OnCreateFilterNot1Collector(
  private val collector: FlowCollector<Int>
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    // -1 values are dropped
    if (value == -1) return
    collector.emit(value)
  }
}
