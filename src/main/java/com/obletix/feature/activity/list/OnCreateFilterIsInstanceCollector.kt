/*
 * Forwards to the wrapped collector only values that are Event instances; all other values,
 * including null, are dropped without emitting.
 */
package com.obletix.feature.activity.list

import com.obletix.feature.activity.list.domain.Event

import kotlinx.coroutines.flow.FlowCollector

class OnCreateFilterIsInstanceCollector(
  private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if (value is Event) {
      collector.emit(value)
    }
  }
}
