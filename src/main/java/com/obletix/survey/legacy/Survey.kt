package com.obletix.survey.legacy

import com.obletix.media.MediaQuality
import com.obletix.payment.Payout
import com.obletix.payment.PayoutType
import com.obletix.serializer.OffsetDateTimeSerializer
import com.obletix.survey.SurveyConfig
import com.obletix.survey.SurveyQuestion
import com.obletix.survey.SurveyQuota
import com.obletix.survey.SurveyType
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

@Serializable
data class Survey(
    val id: Long,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val created: OffsetDateTime = OffsetDateTime.MIN,
    val type: SurveyType = SurveyType.UNKNOWN,
    val config: SurveyConfig = SurveyConfig(),
    val name: String = "",
    val image: String = "",
    val summary: String = "",
    val description: String = "",
    val duration: Int = 0,
    val payout: Payout = Payout.EMPTY,
    val payoutType: PayoutType = PayoutType.PRIZE,
    val quota: SurveyQuota = SurveyQuota(),
    val imageQuality: MediaQuality = MediaQuality.UNCHANGED,
    val videoQuality: MediaQuality = MediaQuality.UNCHANGED,
    val isImageRequired: Boolean = false,
    val isVideoRequired: Boolean = false,
    val questions: List<SurveyQuestion> = emptyList()
)
