// Stand-in for the Zendesk core SDK's Android helper (not served here): the app version that the chat client reports.
package zendesk.chat

import android.content.Context

object AndroidUtils {
    @JvmStatic
    fun getVersionName(context: Context): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty()
}
