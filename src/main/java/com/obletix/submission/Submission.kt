package com.obletix.submission

import com.obletix.sync.SyncEntity
import com.obletix.sync.SyncState
import kotlinx.serialization.Serializable

/**
 * Model representing a submission
 *
 * @property id Submission ID
 * @property status Status of submission
 * @property message Submission message
 * @property answers List of answers
 * @property media List of media
 */
@Serializable
data class Submission(
    val id: Long,
    val status: SubmissionStatus,
    val message: String? = null,
    val answers: List<SubmissionAnswer> = emptyList(),
    val media: List<SubmissionMedia> = emptyList(),
    override val syncState: SyncState = SyncState.New,
    override val syncTimestamp: Long = -1,
    override val syncRetryCount: Int = 0,
    override val syncProgress: Float = 0.0f
) : SyncEntity {

    /**
     * Returns a copy whose sync fields match the constructor defaults, so the submission reads as
     * never synced; id, status, message, answers and media carry over unchanged.
     */
    fun resetSync(): Submission {
        // copy leaves this instance untouched, so callers must keep the returned value.
        return copy(
            syncState = SyncState.New,
            syncTimestamp = -1,
            syncRetryCount = 0,
            syncProgress = 0.0f
        )
    }

    companion object {
        // Placeholder submission with no real id and unknown status
        private val EMPTY = Submission(Long.MIN_VALUE, SubmissionStatus.UNKNOWN)
    }
}
