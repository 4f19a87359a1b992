/*
 * Adapts the Room achievement binding to AchievementDatabase by mapping each emitted list of rows
 * to Achievement objects through a lazily created parser.
 */
package com.obletix.database.room.achievement

import com.obletix.achievement.Achievement
import com.obletix.database.AchievementDatabase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomAchievementDatabase (
    private val binding: AchievementDataBinding
) : AchievementDatabase {

    private val parser: AchievementParser by lazy { AchievementParser() }

    override fun changes(): Flow<List<Achievement>> {
        return binding.changes().map { it.map(parser::parse) }
    }

}
