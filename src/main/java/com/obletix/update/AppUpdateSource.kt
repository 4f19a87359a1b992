/*
 * Tells where an update comes from: an APK download, or Google Play with version name and code.
 */
package com.obletix.update

import kotlinx.serialization.Serializable

@Serializable
sealed class AppUpdateSource {
    @Serializable
    object ApkDownload : AppUpdateSource()

    @Serializable
    data class GooglePlay(
        val version: String,
        val code: Int
    ) : AppUpdateSource()
}
