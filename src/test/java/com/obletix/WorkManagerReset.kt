package com.obletix

import androidx.work.impl.WorkManagerImpl

/**
 * WorkManager is one per process, but each Robolectric test creates the application, which
 * initialises it again with that application's worker factory: the previous test's instance goes.
 */
fun resetWorkManager() {
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.setDelegate(null)
}
