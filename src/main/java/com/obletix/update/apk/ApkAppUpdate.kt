/*
 * Supplies updates by downloading an APK: once storage write permission is granted, the system
 * download manager fetches the configured URL and shows a notification when done.
 */
package com.obletix.update.apk

import android.Manifest
import android.app.DownloadManager
import android.net.Uri
import com.obletix.config.UpdateConfig
import com.obletix.permission.PermissionManager
import com.obletix.permission.RequestPermissionResult
import com.obletix.update.AppUpdate
import com.obletix.update.AppUpdateSource

class ApkAppUpdate(
    private val download: DownloadManager,
    private val config: UpdateConfig,
    private val permission: PermissionManager
) : AppUpdate {
    override suspend fun getUpdateSource(): AppUpdateSource = AppUpdateSource.ApkDownload

    override suspend fun startUpdate(): Boolean {
        // Any result other than Granted makes startUpdate return false without enqueuing anything.
        val result = permission.request(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        return if (result == RequestPermissionResult.Granted) {
            val request = DownloadManager.Request(Uri.parse(config.apkUrl)).apply {
                // The MIME type marks the downloaded file as an Android package.
                setMimeType("application/vnd.android.package-archive")
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            }
            // True means only that the download was enqueued, not that it finished or was
            // installed.
            download.enqueue(request)
            true
        } else {
            false
        }
    }
}
