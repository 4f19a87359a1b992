package com.obletix.room.converter

import androidx.room.TypeConverter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Stores a time as ISO-8601 text with its offset; null maps to null both ways.
 */
object OffsetDateTimeConverter {

    @JvmStatic
    @TypeConverter
    fun convert(time: OffsetDateTime?): String? = time?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    @JvmStatic
    @TypeConverter
    fun parse(text: String?): OffsetDateTime? = text?.let { OffsetDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME) }
}
