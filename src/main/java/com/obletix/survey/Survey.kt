/*
 * An immutable, serializable survey record whose nested configs, optional category and list of
 * child surveys serialize together as one tree.
 */
package com.obletix.survey

import com.obletix.serializer.OffsetDateTimeSerializer
import com.obletix.survey.category.SurveyCategory
import com.obletix.survey.question.PayoutConfig
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * created goes through OffsetDateTimeSerializer because kotlinx.serialization has no built-in
 * OffsetDateTime serializer, and every nested type must also be serializable.
 */
@Serializable
data class Survey(
    val id: Long,
    @Serializable(with = OffsetDateTimeSerializer::class) val created: OffsetDateTime,
    val priority: Long,
    val type: SurveyType,
    val isFeatured: Boolean,
    val logType: LogType,
    val title: String,
    val image: String,
    val summary: String,
    val description: String,
    val payout: PayoutConfig,
    val quota: SurveyQuota,
    val question: QuestionConfig,
    val visibility: VisibilityConfig,
    val sync: SyncConfig,
    val childSurveys: List<Survey>,
    val category: SurveyCategory?,
    val useConversationApi: Boolean
)
