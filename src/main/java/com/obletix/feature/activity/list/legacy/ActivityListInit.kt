/*
 * Starts with the refreshing flag set and requests both the database stream and a network refresh.
 */
package com.obletix.feature.activity.list.legacy

import com.obletix.architecture.FlowInit
import com.obletix.feature.activity.list.legacy.domain.Effect
import com.obletix.feature.activity.list.legacy.domain.Model

internal class ActivityListInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = FlowInit.First(
        model.copy(refreshing = true),
        setOf(Effect.Init, Effect.Refresh)
    )
}
