package com.obletix.survey

import com.obletix.serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * Whether a survey is locked, and when it unlocks; null when no time is set.
 */
@Serializable
data class VisibilityConfig(
    val isLocked: Boolean = false,
    @Serializable(with = OffsetDateTimeSerializer::class) val unlocks: OffsetDateTime? = null
)
