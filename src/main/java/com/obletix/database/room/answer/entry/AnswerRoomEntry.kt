package com.obletix.database.room.answer.entry

/**
 * Answer to one submission question; values and sync_state hold JSON text and created_at
 * ISO_DATE_TIME text.
 */
class AnswerRoomEntry(
    val submission: Long,
    val question: Long,
    val created_at: String,
    val format: String?,
    val value: String?,
    val values: String?,
    val image: String?,
    val image_url: String?,
    val video: String?,
    val video_url: String?,
    val sync_state: String,
    val sync_timestamp: Long,
    val sync_retry_count: Int,
    val sync_progress: Float
)
