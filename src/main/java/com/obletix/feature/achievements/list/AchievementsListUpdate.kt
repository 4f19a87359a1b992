package com.obletix.feature.achievements.list

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.achievements.list.domain.Effect
import com.obletix.feature.achievements.list.domain.Event
import com.obletix.feature.achievements.list.domain.Model

class AchievementsListUpdate : FlowUpdate<Model, Event, Effect> {

    /**
     * The database changes stay subscribed from init, so a refresh has nothing more to request.
     */
    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        Event.Refresh -> empty()
        is Event.DataChanged -> next(model.copy(isInProgress = false, achievements = event.achievements))
    }
}
