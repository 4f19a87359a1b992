/*
 * Exposes an Android-backed MediaStorage through the StorageModule, built from the given Context.
 */
package com.obletix.storage.android.dependency

import android.content.Context
import com.obletix.dependency.module.StorageModule
import com.obletix.storage.MediaStorage
import com.obletix.storage.android.AndroidMediaStorage

class AndroidStorageModule(
    private val context: Context
) : StorageModule {

    /**
     * This is a custom getter, so every read creates a new AndroidMediaStorage around the same
     * context rather than reusing one.
     */
    override val mediaStorage: MediaStorage get() = AndroidMediaStorage(context)
}
