/*
 * Supplies one value, the APK's URL, as a plain string.
 */
package com.obletix.config

interface UpdateConfig {
    val apkUrl: String
}
