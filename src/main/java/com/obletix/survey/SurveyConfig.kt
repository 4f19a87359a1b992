/*
 * Serializable survey settings with two flags, an optional unlock time and an optional message.
 */
package com.obletix.survey

import com.obletix.serializer.OffsetDateTimeSerializer
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

/**
 * Every property has a default, so keys missing from the input decode as false or null.
 */
@Serializable
data class SurveyConfig(
    val isPriority : Boolean = false,
    val isLocked   : Boolean = false,
    val unlocks    : @Serializable(with = OffsetDateTimeSerializer::class) OffsetDateTime? = null,
    val message    : String? = null
)
