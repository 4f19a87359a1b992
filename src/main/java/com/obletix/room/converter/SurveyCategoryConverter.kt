package com.obletix.room.converter

import androidx.room.TypeConverter
import com.obletix.survey.category.SurveyCategory

/**
 * Stores a category by its name; a name that no category has reads as Unknown, null as null.
 */
object SurveyCategoryConverter {

    @JvmStatic
    @TypeConverter
    fun convert(value: SurveyCategory?): String? = value?.name

    @JvmStatic
    @TypeConverter
    fun parse(text: String?): SurveyCategory? =
        text?.let { name -> SurveyCategory.values().firstOrNull { it.name == name } ?: SurveyCategory.Unknown }
}
