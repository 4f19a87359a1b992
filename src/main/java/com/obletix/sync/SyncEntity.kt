package com.obletix.sync

interface SyncEntity {
    val syncState: SyncState

    /**
     * Only Completed counts; New, Progress and Failed all mean not synced.
     */
    fun isSynced(): Boolean = syncState == SyncState.Completed
}
