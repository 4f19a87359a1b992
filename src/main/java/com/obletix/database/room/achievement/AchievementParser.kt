/*
 * Turns one stored achievement row into the domain Achievement by copying its fields and resolving
 * its type code.
 */
package com.obletix.database.room.achievement

import com.obletix.achievement.Achievement
import com.obletix.achievement.AchievementType
import com.obletix.database.room.achievement.entity.AchievementRoomEntry

class AchievementParser {

    /**
     * A type code that matches no AchievementType falls back to Unknown rather than failing.
     */
    fun parse(entry: AchievementRoomEntry): Achievement = Achievement(
        type = AchievementType.values().firstOrNull { it.type == entry.type } ?: AchievementType.Unknown,
        completed = entry.completed,
        isRead = entry.isRead,
        progress = entry.progress,
        pending = entry.pending,
        target = entry.target
    )

}
