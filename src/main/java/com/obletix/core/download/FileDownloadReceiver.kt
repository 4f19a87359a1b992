/*
 * Reacts to DownloadManager completion broadcasts by looking up the finished download by id and,
 * if it succeeded, asking to install it as an APK or opening it in a viewer app. onReceive reads
 * status, media type and local location from the query cursor, builds a Uri and hands it to
 * installApk or viewFile. Both start an activity in a new task with read permission granted on
 * that Uri.
 */
package com.obletix.core.download

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.permission.RequestPermissionResult
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class FileDownloadReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
            val downloadManager: DownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // A missing id extra falls back to 0.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
            val query = DownloadManager.Query().apply {
                setFilterById(id)
            }
            // use closes the cursor once this block ends; only the first row is read because the
            // filter is a single id.
            downloadManager.query(query).use { cursor ->
            if (cursor.moveToFirst()) {
                val status = cursor.getIntFromColumn(DownloadManager.COLUMN_STATUS)
                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                    val mimeType = cursor.getStringFromColumn(DownloadManager.COLUMN_MEDIA_TYPE)
                    // Below Android N the local file path is wrapped in a file Uri; from N on the
                    // stored local URI string is parsed instead.
                    val uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        Uri.fromFile(File(cursor.getStringFromColumn(DownloadManager.COLUMN_LOCAL_FILENAME)))
                    } else {
                        Uri.parse(cursor.getStringFromColumn(DownloadManager.COLUMN_LOCAL_URI))
                    }
                    // Only the package-archive media type takes the install path; every other type
                    // goes to a generic viewer.
                    if ("application/vnd.android.package-archive" == mimeType) {
                        installApk(context, uri)
                    } else {
                        viewFile(context, uri, mimeType)
                    }
                }
            }
            }
        }
    }

    private fun installApk(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            data = uri
        }
        // Installing needs a context that exposes a component with a permission manager; otherwise
        // the method ends without starting anything.
        if (context is ActivityComponentHolder) {
            context.component?.permissionManager?.also { manager ->
                GlobalScope.launch {
                    if (RequestPermissionResult.Granted == manager.request(listOf(Manifest.permission.REQUEST_INSTALL_PACKAGES))) {
                        ContextCompat.startActivity(context, intent, Bundle())
                    }
                }
            }
        }
    }

    private fun viewFile(context: Context, uri: Uri, mimeType: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            setDataAndType(uri, mimeType)
        }
        ContextCompat.startActivity(context, intent, Bundle())
    }

    /**
     * Both helpers look the column index up by name on each call.
     */
    private fun Cursor.getStringFromColumn(column: String): String = getString(getColumnIndex(column))

    private fun Cursor.getIntFromColumn(column: String): Int = getInt(getColumnIndex(column))
}
