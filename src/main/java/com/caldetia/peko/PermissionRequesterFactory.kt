package com.caldetia.peko

import android.content.Context
import kotlinx.coroutines.Deferred

/**
 * Factory interface for requesting a [PermissionRequester] instance
 */
interface PermissionRequesterFactory {

    /**
     * Asynchronously request instance of [PermissionRequester].
     */
    fun getRequesterAsync(context: Context): Deferred<PermissionRequester>

    /**
     * One shared instance, created when the companion is first used, so every caller of
     * defaultFactory gets the same factory.
     */
    companion object {
        /**
         * The implementation of [PermissionRequesterFactory] to be used by default.
         */
        val defaultFactory: PermissionRequesterFactory = PermissionRequesterFactoryImpl()
    }
}
