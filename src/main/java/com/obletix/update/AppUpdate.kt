/*
 * Finds where an app update would come from and starts it; both calls suspend.
 */
package com.obletix.update

interface AppUpdate {
    suspend fun getUpdateSource(): AppUpdateSource

    suspend fun startUpdate(): Boolean
}
