/*
 * Converts between stored submission media rows and SubmissionMedia values: parse reads a row and
 * compose builds one. Enum fields are stored as numbers: type and state by ordinal, and quality by
 * its value property. sync_state holds SyncState encoded as JSON text, and created_at holds an ISO
 * date-time string.
 */
package com.obletix.database.room.submission

import com.obletix.database.room.submission.entry.SubmissionMediaRoomEntry
import com.obletix.media.MediaQuality
import com.obletix.media.MediaState
import com.obletix.media.MediaType
import com.obletix.submission.SubmissionMedia
import com.obletix.sync.SyncState
import kotlinx.serialization.json.Json
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class SubmissionMediaParser {

    /**
     * A number with no matching constant falls back instead of failing, so a type of 99 with no
     * constant at that ordinal reads as IMAGE. An unparseable created_at or sync_state throws from
     * the parse or decode call.
     */
    fun parse(entry: SubmissionMediaRoomEntry): SubmissionMedia = SubmissionMedia(
        submission = entry.submission,
        question = entry.question,
        createdAt = OffsetDateTime.parse(entry.created_at, DateTimeFormatter.ISO_DATE_TIME),
        source = entry.uri,
        destination = entry.path,
        type = MediaType.values().find { it.ordinal == entry.type } ?: MediaType.IMAGE,
        quality = MediaQuality.values().find { it.value == entry.quality } ?: MediaQuality.UNCHANGED,
        state = MediaState.values().find { it.ordinal == entry.state } ?: MediaState.NEW,
        syncState = Json.Default.decodeFromString(SyncState.serializer(), entry.sync_state),
        syncTimestamp = entry.sync_timestamp,
        syncRetryCount = entry.sync_retry_count,
        syncProgress = entry.sync_progress
    )

    /**
     * Because type and state are written as ordinals, reordering the MediaType or MediaState
     * constants changes what rows already stored read back as.
     */
    fun compose(value: SubmissionMedia): SubmissionMediaRoomEntry = SubmissionMediaRoomEntry(
        submission = value.submission,
        question = value.question,
        created_at = value.createdAt.format(DateTimeFormatter.ISO_DATE_TIME),
        uri = value.source,
        path = value.destination,
        type = value.type.ordinal,
        quality = value.quality.value,
        state = value.state.ordinal,
        sync_state = Json.Default.encodeToString(SyncState.serializer(), value.syncState),
        sync_timestamp = value.syncTimestamp,
        sync_retry_count = value.syncRetryCount,
        sync_progress = value.syncProgress
    )
}
