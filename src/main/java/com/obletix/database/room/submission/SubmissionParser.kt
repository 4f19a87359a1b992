/*
 * Maps submission rows, together with their answer and media rows, to Submission values and back,
 * and maps chart rows to and from MediaImage. Status is stored by enum name and SyncState as JSON
 * text. Answers go through AnswerParser, and media go through this class's own media mapping.
 * compose writes only the submission row itself, so answers and media have to be stored as their
 * own rows.
 */
package com.obletix.database.room.submission

import com.obletix.database.room.answer.AnswerParser
import com.obletix.database.room.answer.entry.AnswerRoomEntry
import com.obletix.database.room.submission.entry.SubmissionChartRoomEntry
import com.obletix.database.room.submission.entry.SubmissionMediaRoomEntry
import com.obletix.database.room.submission.entry.SubmissionResult
import com.obletix.database.room.submission.entry.SubmissionRoomEntry
import com.obletix.media.MediaImage
import com.obletix.media.MediaQuality
import com.obletix.media.MediaState
import com.obletix.media.MediaType
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SubmissionMedia
import com.obletix.submission.SubmissionStatus
import com.obletix.sync.SyncState
import kotlinx.serialization.json.Json
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

internal class SubmissionParser {

    /**
     * Built on first use, so an AnswerParser is only created once an answer row is actually
     * parsed.
     */
    private val answers by lazy { AnswerParser() }

    /**
     * Reads a row loaded together with its answers and media. A status name with no matching
     * SubmissionStatus constant becomes UNKNOWN, while a malformed sync_state throws.
     */
    fun parse(entry: SubmissionResult): Submission = Submission(
        id = entry.entry.id,
        status = SubmissionStatus.values().find { it.name == entry.entry.status } ?: SubmissionStatus.UNKNOWN,
        message = entry.entry.message,
        answers = entry.answers.map { answers.parse(it) },
        media = entry.media.map { parse(it) },
        syncState = Json.Default.decodeFromString(SyncState.serializer(), entry.entry.sync_state),
        syncTimestamp = entry.entry.sync_timestamp,
        syncRetryCount = entry.entry.sync_retry_count,
        syncProgress = entry.entry.sync_progress
    )

    /**
     * For a bare row, answers and media come back as empty lists, which a caller cannot tell apart
     * from a submission that really has none.
     */
    fun parse(entry: SubmissionRoomEntry): Submission = Submission(
        id = entry.id,
        status = SubmissionStatus.values().find { it.name == entry.status } ?: SubmissionStatus.UNKNOWN,
        message = entry.message,
        answers = emptyList(),
        media = emptyList(),
        syncState = Json.Default.decodeFromString(SyncState.serializer(), entry.sync_state),
        syncTimestamp = entry.sync_timestamp,
        syncRetryCount = entry.sync_retry_count,
        syncProgress = entry.sync_progress
    )

    /**
     * Same mapping as the SubmissionResult overload, for callers that loaded the answer and media
     * rows in separate queries.
     */
    fun parse(
        entry: SubmissionRoomEntry,
        values: List<AnswerRoomEntry>,
        media: List<SubmissionMediaRoomEntry>
    ): Submission = Submission(
        id = entry.id,
        status = SubmissionStatus.values().find { it.name == entry.status } ?: SubmissionStatus.UNKNOWN,
        message = entry.message,
        answers = values.map { answers.parse(it) },
        media = media.map { parse(it) },
        syncState = Json.Default.decodeFromString(SyncState.serializer(), entry.sync_state),
        syncTimestamp = entry.sync_timestamp,
        syncRetryCount = entry.sync_retry_count,
        syncProgress = entry.sync_progress
    )

    /**
     * Status is written by name, so renaming a SubmissionStatus constant makes rows already stored
     * read back as UNKNOWN.
     */
    fun compose(value: Submission): SubmissionRoomEntry = SubmissionRoomEntry(
        id = value.id,
        status = value.status.name,
        message = value.message,
        sync_state = Json.Default.encodeToString(SyncState.serializer(), value.syncState),
        sync_timestamp = value.syncTimestamp ,
        sync_retry_count = value.syncRetryCount ,
        sync_progress = value.syncProgress
    )

    /**
     * Matches SubmissionMediaParser.parse field for field, including the IMAGE, UNCHANGED and NEW
     * fallbacks for unmatched numbers. Any change to how media rows are encoded has to be made in
     * both places.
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
     * Only url, width and height are kept; the row's submission and question ids are dropped.
     */
    fun parse(entry: SubmissionChartRoomEntry): MediaImage = MediaImage(entry.url, entry.width, entry.height)

    /**
     * MediaImage holds no ids, so the caller supplies the submission and question that the chart
     * row belongs to.
     */
    fun compose(submission: Long, question: Long, value: MediaImage): SubmissionChartRoomEntry = SubmissionChartRoomEntry(
        submission = submission,
        question = question,
        url = value.url,
        width = value.width,
        height = value.height
    )

}
