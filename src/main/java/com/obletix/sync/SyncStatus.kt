package com.obletix.sync

/**
 * Where a sync entry stands (the newest sync; stored as `room.survey.sync.status.EmbeddedSyncStatus`): an upload in
 * progress counts its bytes, a failed entry its attempts.
 */
sealed class SyncStatus {

    object New : SyncStatus()

    data class InProgress(val current: Long, val total: Long) : SyncStatus()

    data class Failed(val retries: Int) : SyncStatus()

    object Completed : SyncStatus()
}
