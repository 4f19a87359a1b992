/*
 * Turns the single effect into the database's change stream, with each emitted list becoming a
 * DataChanged event for the update.
 */
package com.obletix.feature.achievements.list

import com.obletix.architecture.FlowEffect
import com.obletix.database.AchievementDatabase
import com.obletix.feature.achievements.list.domain.Effect
import com.obletix.feature.achievements.list.domain.Event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AchievementsListEffect(
    private val database: AchievementDatabase
) : FlowEffect<Effect, Event> {

    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        // Nothing limits this flow, so it keeps emitting for as long as the database emits and the
        // collector stays subscribed.
        Effect.GetDataChanges -> database.changes().map { Event.DataChanged(achievements = it) }
    }
}
