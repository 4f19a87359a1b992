package com.obletix.run

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

/**
 * The device's download service, for the runner and the tests: Robolectric's own keeps the app's requests
 * but tells no file type or place. A download that [finish] completes is answered as successful, with the
 * request's type and the place of its file, and DownloadManager's broadcast follows.
 */
@Implements(DownloadManager::class)
class DeviceDownloads : ShadowDownloadManager() {

    @Implementation
    override fun enqueue(request: DownloadManager.Request): Long = super.enqueue(request).also { last = it }

    @Implementation
    override fun query(query: DownloadManager.Query): Cursor = MatrixCursor(arrayOf(DownloadManager.COLUMN_ID,
        DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_MEDIA_TYPE, DownloadManager.COLUMN_LOCAL_URI)).apply {
        for (id in Shadow.extract<ShadowQuery>(query).ids ?: longArrayOf()) {
            val request = getRequest(id) ?: continue
            // Without a destination the file stays in the download service's cache, which names it by a content URI.
            addRow(arrayOf(id, if (id in finished) DownloadManager.STATUS_SUCCESSFUL else DownloadManager.STATUS_RUNNING,
                Shadow.extract<ShadowRequest>(request).mimeType?.toString(), "content://downloads/my_downloads/$id"))
        }
    }

    companion object {
        private var last: Long? = null
        private val finished = mutableSetOf<Long>()

        @Resetter
        @JvmStatic
        fun forget() {
            ShadowDownloadManager.reset()
            last = null
            finished.clear()
        }

        /**
         * Completes the last download that [activity]'s app asked for and tells the receivers. Android hands a
         * receiver that an activity registered the activity itself, where Robolectric would hand its base context.
         */
        fun finish(activity: Activity) {
            val id = last ?: error("no download was asked for")
            finished += id
            val intent = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
            for (receiver in shadowOf(activity.application).registeredReceivers) {
                if (!receiver.intentFilter.matchAction(intent.action)) continue
                receiver.broadcastReceiver.onReceive(if (receiver.context === activity.baseContext) activity else receiver.context, intent)
            }
        }
    }
}
