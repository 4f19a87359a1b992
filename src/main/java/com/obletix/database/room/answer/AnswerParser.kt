/*
 * Converts between the SubmissionAnswer model and the AnswerRoomEntry row: parse reads a stored
 * row and compose builds one for writing, field by field as mirror images. Timestamps are stored
 * as ISO date-time text, and the values list and the sync state are stored as JSON strings, so a
 * row produced by compose can be read back by parse.
 */
package com.obletix.database.room.answer

import com.obletix.database.room.answer.entry.AnswerRoomEntry
import com.obletix.submission.SubmissionAnswer
import com.obletix.sync.SyncState
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter.ISO_DATE_TIME

internal class AnswerParser {
    fun parse(entry: AnswerRoomEntry): SubmissionAnswer {
        return SubmissionAnswer(
                submission = entry.submission,
                createdAt = OffsetDateTime.parse(entry.created_at, ISO_DATE_TIME),
                question = entry.question,
                format = entry.format,
                value = entry.value,
                values = Json.decodeFromString(ListSerializer(String.serializer()), entry.values ?: ""),
                image = entry.image,
                imageUrl = entry.image_url,
                video = entry.video,
                videoUrl = entry.video_url,

                syncState = Json.decodeFromString(SyncState.serializer(), entry.sync_state),
                syncTimestamp = entry.sync_timestamp,
                syncRetryCount = entry.sync_retry_count,
                syncProgress = entry.sync_progress
        )
    }

    fun compose(value: SubmissionAnswer): AnswerRoomEntry {
        return AnswerRoomEntry(
                submission = value.submission,
                created_at = value.createdAt.format(ISO_DATE_TIME),
                question = value.question,
                format = value.format,
                value = value.value,
                values = Json.encodeToString(ListSerializer(String.serializer()), value.values ?: listOf()),
                image = value.image,
                image_url = value.imageUrl,
                video = value.video,
                video_url = value.videoUrl,

                sync_state = Json.encodeToString(SyncState.serializer(), value.syncState),
                sync_timestamp = value.syncTimestamp,
                sync_retry_count = value.syncRetryCount,
                sync_progress = value.syncProgress
        )
    }
}
