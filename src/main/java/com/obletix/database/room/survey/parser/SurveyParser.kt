/*
 * Converts a survey between its Room row and the domain Survey model, in both directions. parse
 * reads the row's flat columns: the creation time is ISO date-time text, the enum columns are
 * matched on each enum's value, and config, payout and quota are JSON text decoded with the
 * default kotlinx.serialization Json. compose reverses each step with the same formatter and
 * serializers, so a row written by compose parses back to an equal model. The one exception is
 * enum values that fall back.
 */
package com.obletix.database.room.survey.parser

import com.obletix.database.room.survey.entity.SurveyRoomEntry
import com.obletix.media.MediaQuality
import com.obletix.payment.Payout
import com.obletix.payment.PayoutType
import com.obletix.survey.legacy.Survey
import com.obletix.survey.SurveyConfig
import com.obletix.survey.SurveyQuota
import com.obletix.survey.SurveyType
import kotlinx.serialization.json.Json
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class SurveyParser {
    /**
     * Enum lookups never throw. A stored value with no match becomes UNKNOWN for type, PRIZE for
     * payout type and UNCHANGED for either media quality. Malformed date text or malformed JSON in
     * config, payout or quota does throw, and the whole row then fails to parse.
     */
    fun parse(entry: SurveyRoomEntry): Survey =
        Survey(
            id = entry.id,
            created = OffsetDateTime.parse(entry.created, DateTimeFormatter.ISO_DATE_TIME),
            type = SurveyType
                .values()
                .firstOrNull { it.value == entry.type }
                ?: SurveyType.UNKNOWN,
            config = Json.decodeFromString(SurveyConfig.serializer(), entry.config),
            name = entry.name,
            image = entry.image,
            summary = entry.summary,
            description = entry.description,
            duration = entry.duration,
            payout = Json.decodeFromString(Payout.serializer(), entry.payout),
            payoutType = PayoutType
                .values()
                .firstOrNull { it.value == entry.payout_type }
                ?: PayoutType.PRIZE,
            quota = Json.decodeFromString(SurveyQuota.serializer(), entry.quota),
            imageQuality = MediaQuality
                .values()
                .firstOrNull { it.value == entry.image_quality } ?: MediaQuality.UNCHANGED,
            videoQuality = MediaQuality
                .values()
                .firstOrNull { it.value == entry.video_quality } ?: MediaQuality.UNCHANGED,
            isImageRequired = entry.is_image_required,
            isVideoRequired = entry.is_video_required
        )

    /**
     * Each enum is stored as its value property. A row whose text fell back during parse is
     * therefore written back with the fallback's value, not the old text. For example, an
     * unmatched payout_type that is read and then composed is saved as PayoutType.PRIZE.value.
     */
    fun compose(value: Survey): SurveyRoomEntry =
        SurveyRoomEntry(
            id = value.id,
            created = value.created.format(DateTimeFormatter.ISO_DATE_TIME),
            type = value.type.value,
            config = Json.encodeToString(SurveyConfig.serializer(), value.config),
            name = value.name,
            image = value.image,
            summary = value.summary,
            description = value.description,
            duration = value.duration,
            payout = Json.encodeToString(Payout.serializer(), value.payout),
            payout_type = value.payoutType.value,
            quota = Json.encodeToString(SurveyQuota.serializer(), value.quota),
            image_quality = value.imageQuality.value,
            video_quality = value.videoQuality.value,
            is_image_required = value.isImageRequired,
            is_video_required = value.isVideoRequired
        )
}
