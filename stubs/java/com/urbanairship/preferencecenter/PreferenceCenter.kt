// Part of the Airship SDK stand-in (Preference Center): the configs that the Airship server keeps.
package com.urbanairship.preferencecenter

import com.urbanairship.AirshipServer
import com.urbanairship.preferencecenter.data.PreferenceCenterConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreferenceCenter private constructor() {

    /** The config with this id, or null when the server has none (or can't be reached). */
    suspend fun getConfig(id: String): PreferenceCenterConfig? = withContext(Dispatchers.IO) {
        AirshipServer.call("GET", "preference_centers/$id")?.let(::PreferenceCenterConfig)
    }

    companion object {
        private val instance by lazy { PreferenceCenter() }

        @JvmStatic
        fun shared(): PreferenceCenter = instance
    }
}
