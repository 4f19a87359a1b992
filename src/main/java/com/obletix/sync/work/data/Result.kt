/*
 * Maps each SyncResult case onto the matching WorkManager worker result.
 */
package com.obletix.sync.work.data

import androidx.work.ListenableWorker.Result

internal fun SyncResult.toResult(): Result = when(this) {
    is SyncResult.Success -> Result.success()
    is SyncResult.Failure -> Result.failure()
    is SyncResult.Retry -> Result.retry()
}
