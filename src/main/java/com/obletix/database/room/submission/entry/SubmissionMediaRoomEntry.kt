/*
 * Holds one media file attached to a submission's question, with its local location, type,
 * quality, state and upload sync progress.
 */
package com.obletix.database.room.submission.entry

class SubmissionMediaRoomEntry(
    val submission: Long,
    val question: Long,
    val created_at: String,
    val uri: String,
    val path: String,
    val type: Int,
    val quality: String,
    val state: Int,
    val sync_state: String,
    val sync_timestamp: Long,
    val sync_retry_count: Int,
    val sync_progress: Float
)
