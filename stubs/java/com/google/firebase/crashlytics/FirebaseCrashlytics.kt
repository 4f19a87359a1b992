// Stand-in for Firebase Crashlytics (no crash service here): writes to the device log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun setUserId(id: String) {
        Log.i(TAG, "user $id")
    }

    fun recordException(error: Throwable) {
        Log.e(TAG, error.message, error)
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
