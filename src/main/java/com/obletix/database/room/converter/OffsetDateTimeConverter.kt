/*
 * Room stores OffsetDateTime values as ISO offset date-time strings through these two converters,
 * and null passes through unchanged both ways.
 */
package com.obletix.database.room.converter

import androidx.room.TypeConverter

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

object OffsetDateTimeConverter {

    @JvmStatic
    @TypeConverter
    fun toOffsetDateTime(string: String?) : OffsetDateTime? {
        // A stored string that is not in ISO offset form makes parse throw instead of returning
        // null.
        return string?.let { s ->
            DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(s, OffsetDateTime::from)
        }
    }

    @JvmStatic
    @TypeConverter
    fun fromOffsetDateTime(time: OffsetDateTime?) : String? {
        return time?.let { t ->
            t.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }
    }

}
