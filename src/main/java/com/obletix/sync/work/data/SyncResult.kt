/*
 * Outcome of a sync task: success, retry later, or permanent failure.
 */
package com.obletix.sync.work.data

sealed class SyncResult {
    object Success : SyncResult()
    data class Retry(val error: Throwable? = null) : SyncResult()
    data class Failure(val error: Throwable? = null) : SyncResult()
}
