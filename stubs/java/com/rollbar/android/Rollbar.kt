// Stand-in for the Rollbar Android SDK (com.rollbar:rollbar-android, not served here): keeps the set-up and the person and writes each report to the Android log; nothing leaves the device.
package com.rollbar.android

import android.content.Context
import android.util.Log

class Rollbar private constructor(val environment: String) {
    internal var personId: String? = null

    fun setPersonData(id: String?, username: String?, email: String?) {
        personId = id
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun debug(error: Throwable?, description: String) {
        Log.d(TAG, description, error)
    }

    fun error(error: Throwable) {
        Log.e(TAG, error.toString(), error)
    }

    companion object {
        private const val TAG = "Rollbar"
        private var instance: Rollbar? = null

        @JvmStatic
        fun init(context: Context, accessToken: String, environment: String): Rollbar =
            Rollbar(environment).also { instance = it }

        @JvmStatic
        fun instance(): Rollbar? = instance
    }
}
