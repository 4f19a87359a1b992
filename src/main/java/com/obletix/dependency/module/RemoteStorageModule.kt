/*
 * Exposes one RemoteStorage instance as a read-only property that implementers must supply.
 */
package com.obletix.dependency.module

import com.obletix.remote.RemoteStorage

interface RemoteStorageModule {
    val remoteStorage: RemoteStorage
}
