/*
 * Adapts a Unit signal flow into Event.RefreshRequest values by collecting the source through
 * OnCreateMap1Collector; each collect call collects the source again.
 */
package com.obletix.feature.activity.list

import com.obletix.feature.activity.list.legacy.domain.Event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnCreateMap1Flow(
  private val flow: Flow<Unit>
) : Flow<Event.RefreshRequest> {
  override suspend fun collect(collector: FlowCollector<Event.RefreshRequest>) {
    flow.collect(OnCreateMap1Collector(collector))
  }
}
