package com.obletix.room.survey

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obletix.media.MediaQuality
import com.obletix.payment.PayoutType
import com.obletix.survey.SurveyType
import com.obletix.survey.category.SurveyCategory
import java.math.BigDecimal
import java.time.OffsetDateTime

/**
 * One survey as the table holds it; a survey of a group names its parent in parent_id.
 */
@Entity(tableName = "survey")
class SurveyRoomEntry(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "created")
    val created: OffsetDateTime,
    @ColumnInfo(name = "priority")
    val priority: Long,
    @ColumnInfo(name = "type")
    val type: SurveyType,
    @ColumnInfo(name = "is_featured")
    val is_featured: Boolean,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "image")
    val image: String,
    @ColumnInfo(name = "summary")
    val summary: String,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "payout_amount")
    val payout_amount: BigDecimal,
    @ColumnInfo(name = "payout_currency_code")
    val payout_currency_code: String,
    @ColumnInfo(name = "payout_currency_symbol")
    val payout_currency_symbol: String,
    @ColumnInfo(name = "payout_type")
    val payout_type: PayoutType,
    @ColumnInfo(name = "quota_available")
    val quota_available: Int,
    @ColumnInfo(name = "quota_total")
    val quota_total: Int,
    @ColumnInfo(name = "question_duration")
    val question_duration: Int,
    @ColumnInfo(name = "question_image_required")
    val question_image_required: Boolean,
    @ColumnInfo(name = "question_video_required")
    val question_video_required: Boolean,
    @ColumnInfo(name = "visibility_is_locked")
    val visibility_is_locked: Boolean,
    @ColumnInfo(name = "unlocks")
    val unlocks: OffsetDateTime?,
    @ColumnInfo(name = "message")
    val message: String?,
    @ColumnInfo(name = "sync_image_quality")
    val sync_image_quality: MediaQuality,
    @ColumnInfo(name = "sync_video_quality")
    val sync_video_quality: MediaQuality,
    @ColumnInfo(name = "parent_id")
    val parent_id: Long?,
    @ColumnInfo(name = "category")
    val category: SurveyCategory?,
    @ColumnInfo(name = "logType")
    val logType: String,
    @ColumnInfo(name = "useConversationApi")
    val useConversationApi: Boolean
)
