/*
 * Converts user activities to and from stored entries by encoding the whole object as JSON text
 * with the default Json instance, so that parse reverses compose.
 */
package com.obletix.database.room.activity

import com.obletix.activity.UserActivity
import com.obletix.database.room.activity.entity.ActivityRoomEntry
import kotlinx.serialization.json.Json

class ActivityParser {

    fun parse(entry: ActivityRoomEntry): UserActivity = Json.decodeFromString(UserActivity.serializer(), entry.data)

    /**
     * The id and created values are also kept as separate fields beside the JSON, but parse reads
     * only the data text.
     */
    fun compose(value: UserActivity): ActivityRoomEntry {
        val data = Json.encodeToString(UserActivity.serializer(), value)
        return ActivityRoomEntry(id = value.id, created = value.created, data = data)
    }
}
