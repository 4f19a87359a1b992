/*
 * Collects the source flow through an OnCreateFilterIsInstanceCollector, so only Event values
 * reach the downstream collector and nothing is buffered.
 */
package com.obletix.feature.activity.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnCreateFilterIsInstanceFlow(
  private val flow: Flow<Any?>
) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    flow.collect(OnCreateFilterIsInstanceCollector(collector))
  }
}
