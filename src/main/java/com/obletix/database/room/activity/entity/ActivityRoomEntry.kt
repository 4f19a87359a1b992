/*
 * Maps one row of the activity table, keyed by a string id; created and data can only be set
 * through the constructor, because their setters are private.
 */
package com.obletix.database.room.activity.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.OffsetDateTime

/**
 * Room entity that represents activity record
 */
@Entity(tableName = "activity")
class ActivityRoomEntry(
        @PrimaryKey
        val id: String,
        created: OffsetDateTime,
        data: String
) {
    @ColumnInfo(name = "created")
    var created: OffsetDateTime = created
        private set

    @ColumnInfo(name = "data")
    var data: String = data
        private set
}
