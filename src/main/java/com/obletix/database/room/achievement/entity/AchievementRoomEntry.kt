/*
 * Plain holder for one stored achievement's state, with a nullable completion time and integer
 * counters for progress, pending and target.
 */
package com.obletix.database.room.achievement.entity

import org.threeten.bp.OffsetDateTime

class AchievementRoomEntry(
    val type: String,
    val completed: OffsetDateTime?,
    val isRead: Boolean,
    val progress: Int,
    val pending: Int,
    val target: Int
)
