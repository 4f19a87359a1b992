package com.obletix.survey.reminder

import java.time.OffsetDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A reminder set for a survey: one per survey, at the given time.
 */
@Serializable
data class Reminder(
    val survey: Long,
    @Serializable(with = ReminderTimeSerializer::class)
    val time: OffsetDateTime
)

/**
 * A reminder's time as ISO-8601 text with its offset.
 */
object ReminderTimeSerializer : KSerializer<OffsetDateTime> {
    override val descriptor = PrimitiveSerialDescriptor("ReminderTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: OffsetDateTime) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): OffsetDateTime = OffsetDateTime.parse(decoder.decodeString())
}
