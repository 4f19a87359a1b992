// Stand-in for Firebase Remote Config (no Firebase project here): the defaults are the config; the values that
// the Firebase console would serve come from the settings firebase.remoteconfig.KEY (-Dfirebase.remoteconfig.KEY=true).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private val values = mutableMapOf<String, Any>()

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        values.putAll(defaults)
        return Tasks.forResult(null)
    }

    /** Activates the values that the settings give in place of the remote service. */
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = System.getProperties().stringPropertyNames().filter { it.startsWith(SETTING) }
        fetched.forEach { values[it.removePrefix(SETTING)] = System.getProperty(it).toBooleanStrictOrNull() ?: System.getProperty(it) }
        return Tasks.forResult(fetched.isNotEmpty())
    }

    fun getBoolean(key: String): Boolean = values[key] as? Boolean ?: false

    companion object {
        private const val SETTING = "firebase.remoteconfig."
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
