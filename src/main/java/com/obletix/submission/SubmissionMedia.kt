/*
 * Holds one serializable media record tied to a submission and question, with source and
 * destination strings, type, quality, state and the sync fields required by SubmissionSyncEntity.
 * resetSync returns a copy with only those sync fields put back to their defaults.
 */
package com.obletix.submission

import com.obletix.media.MediaQuality
import com.obletix.media.MediaState
import com.obletix.media.MediaType
import com.obletix.serializer.OffsetDateTimeSerializer
import com.obletix.sync.SubmissionSyncEntity
import com.obletix.sync.SyncState
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

/**
 * createdAt goes through OffsetDateTimeSerializer; the sync fields default to New, -1, 0 and 0F,
 * so a newly built record starts unsynced.
 */
@Serializable
data class SubmissionMedia(
    override val submission: Long,
    override val question: Long,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val createdAt: OffsetDateTime,
    val source: String,
    val destination: String,
    val type: MediaType,
    val quality: MediaQuality,
    val state: MediaState,
    override val syncState: SyncState = SyncState.New,
    override val syncTimestamp: Long = -1,
    override val syncRetryCount: Int = 0,
    override val syncProgress: Float = 0F
): SubmissionSyncEntity {

    companion object {
        // Placeholder instance built once when the class is initialised
        private val EMPTY = SubmissionMedia(
            Long.MIN_VALUE,
            Long.MIN_VALUE,
            OffsetDateTime.MIN,
            "",
            "",
            MediaType.IMAGE,
            MediaQuality.UNCHANGED,
            MediaState.NEW
        )
    }

    /**
     * Uses the same defaults as the constructor and keeps every other field, so a record with
     * syncRetryCount 3 and syncProgress 0.5F returns with 0, 0F, timestamp -1 and state New.
     */
    override fun resetSync(): SubmissionMedia = copy(
        syncState = SyncState.New,
        syncTimestamp = -1,
        syncRetryCount = 0,
        syncProgress = 0F
    )
}
