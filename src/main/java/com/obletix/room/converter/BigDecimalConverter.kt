package com.obletix.room.converter

import androidx.room.TypeConverter
import java.math.BigDecimal

/**
 * Stores an amount as its plain decimal text; null maps to null both ways.
 */
object BigDecimalConverter {

    @JvmStatic
    @TypeConverter
    fun convert(value: BigDecimal?): String? = value?.toPlainString()

    @JvmStatic
    @TypeConverter
    fun parse(text: String?): BigDecimal? = text?.let { BigDecimal(it) }
}
