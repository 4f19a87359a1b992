/*
 * Serializable record of an SMS message text and its delivery time, with the time serialized
 * through OffsetDateTimeSerializer.
 */
package com.obletix.telephony

import com.obletix.serializer.OffsetDateTimeSerializer
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

@Serializable
data class SmsResult(
    val message: String,

    @Serializable(with = OffsetDateTimeSerializer::class)
    val delivered: OffsetDateTime
)
