// Stand-in for Firebase Analytics (firebase-analytics is not served, and its service can't be had): writes the
// events with their parameters, the user id and the user properties that it receives to the device log.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "event $name ${params?.keySet().orEmpty().sorted().associateWith { @Suppress("DEPRECATION") params?.get(it) }}")
    }

    fun setUserId(id: String?) {
        Log.i(TAG, "user id $id")
    }

    fun setUserProperty(name: String, value: String?) {
        Log.i(TAG, "user property $name = $value")
    }

    private companion object {
        const val TAG = "FirebaseAnalytics"
    }
}
