/*
 * Sends app logging to Crashlytics: messages become log lines, throwables are recorded as
 * exceptions, and the numeric user id is set as a string.
 */
package com.obletix.log.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obletix.log.LogService

class CrashlyticsLogService : LogService {

    /**
     * The property is lazy, so the instance is fetched on first use rather than when the service
     * is constructed.
     */
    private val crashlytics: FirebaseCrashlytics by lazy { FirebaseCrashlytics.getInstance() }

    override fun init() {
        crashlytics.log("Application Init")
    }

    override fun identify(id: Long) {
        crashlytics.setUserId(id.toString())
    }

    override fun log(message: String) {
        crashlytics.log(message)
    }

    override fun debug(message: String, error: Throwable?) {
        // Debug messages are not sent to Crashlytics
    }

    override fun error(error: Throwable) {
        crashlytics.recordException(error)
    }

}
