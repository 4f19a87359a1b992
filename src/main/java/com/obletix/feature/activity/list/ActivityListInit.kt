/*
 * Starts the list screen with the model unchanged and three effects in order: Init,
 * GetDataChanges, then RefreshData.
 */
package com.obletix.feature.activity.list

import com.obletix.architecture.FlowInit
import com.obletix.feature.activity.list.domain.Effect
import com.obletix.feature.activity.list.domain.Model

internal class ActivityListInit : FlowInit<Model, Effect> {
  override fun init(model: Model): FlowInit.First<Model, Effect> = first(
    model,
    Effect.Init,
    Effect.GetDataChanges,
    Effect.RefreshData
  )
}
