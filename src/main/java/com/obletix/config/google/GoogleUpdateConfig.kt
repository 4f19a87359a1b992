/*
 * Reads the APK URL from a system property on every access, defaulting to a fixed download
 * address.
 */
package com.obletix.config.google

import com.obletix.config.UpdateConfig

class GoogleUpdateConfig constructor() : UpdateConfig {

    private companion object {
        private const val APK_URL = "obletix.apk.url"
    }

    override val apkUrl: String get() = System.getProperty(APK_URL, "https://download.obletix.example/obletix.apk")
}
