/*
 * Defines a suspending sync step for one item of type T that returns a SyncResult.
 */
package com.obletix.sync.work.task

import com.obletix.sync.work.data.SyncResult

interface Task<T> {
    suspend fun sync(item: T) : SyncResult
}
