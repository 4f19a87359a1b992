/*
 * Starts the list in progress and subscribes to database changes once. The first DataChanged then
 * clears the progress flag.
 */
package com.obletix.feature.achievements.list

import com.obletix.architecture.FlowInit
import com.obletix.feature.achievements.list.domain.Effect
import com.obletix.feature.achievements.list.domain.Model

class AchievementsListInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = first(
        model.copy(isInProgress = true),
        Effect.GetDataChanges
    )
}
