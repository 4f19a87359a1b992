/*
 * Exposes one MediaStorage as a read-only property that implementers must supply.
 */
package com.obletix.dependency.module

import com.obletix.storage.MediaStorage

interface StorageModule {
    val mediaStorage: MediaStorage
}
