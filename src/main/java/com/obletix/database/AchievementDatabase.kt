/*
 * Exposes achievements only as a Flow that emits lists of them.
 */
package com.obletix.database

import com.obletix.achievement.Achievement

import kotlinx.coroutines.flow.Flow

interface AchievementDatabase {

    fun changes(): Flow<List<Achievement>>

}
