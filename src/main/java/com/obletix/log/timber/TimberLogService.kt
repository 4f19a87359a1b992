/*
 * Sends logging to Timber: everything goes out at debug level except errors, which use error
 * level.
 */
package com.obletix.log.timber

import com.obletix.log.LogService
import timber.log.Timber

class TimberLogService : LogService {

    override fun init() {
        // Uprooting all trees first keeps repeated init calls from planting duplicate trees and
        // doubling output.
        Timber.uprootAll()
        Timber.plant(Timber.DebugTree())
    }

    override fun identify(id: Long) {
        Timber.d("Identify $id")
    }

    override fun log(message: String) {
        Timber.d(message)
    }

    override fun debug(message: String, error: Throwable?) {
        Timber.d(error, message)
    }

    override fun error(error: Throwable) {
        Timber.e(error)
    }
}
