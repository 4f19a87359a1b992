/*
 * Common sync fields of an entity; it counts as synced only when Completed.
 */
package com.obletix.sync

interface SyncEntity {
    val syncState: SyncState
    val syncTimestamp: Long
    val syncRetryCount: Int
    val syncProgress: Float

    fun isSynced(): Boolean = syncState == SyncState.Completed
}
