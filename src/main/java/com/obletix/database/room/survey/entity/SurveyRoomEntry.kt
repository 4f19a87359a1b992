/*
 * Immutable holder of one survey's values; every property is a val set at construction.
 */
package com.obletix.database.room.survey.entity

/**
 * Payout, quota and created stay strings; duration is the only Int.
 */
class SurveyRoomEntry(
    val id: Long,
    val created: String,
    val type: String,
    val config: String,
    val name: String,
    val image: String,
    val summary: String,
    val description: String,
    val duration: Int,
    val payout: String,
    val payout_type: String,
    val quota: String,
    val image_quality: String,
    val video_quality: String,
    val is_image_required: Boolean,
    val is_video_required: Boolean
)
