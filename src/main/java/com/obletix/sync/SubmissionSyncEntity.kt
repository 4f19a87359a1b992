package com.obletix.sync

/**
 * A synced part of one submission (an answer or a media file) for one question; resetSync gives
 * the entity back with its sync fields at their defaults.
 */
interface SubmissionSyncEntity : SyncEntity {
    val submission: Long
    val question: Long

    fun resetSync(): SubmissionSyncEntity
}
