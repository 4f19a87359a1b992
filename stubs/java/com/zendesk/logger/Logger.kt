// Stand-in for the Zendesk Java SDK utilities (not served here): only what zendesk/chat calls.
package com.zendesk.logger

import android.util.Log
import java.util.Locale

object Logger {

    private const val HTTP_TAG = "ZendeskHttp"

    /** True when debug logging is on for the HTTP tag (adb shell setprop log.tag.ZendeskHttp DEBUG). */
    @JvmStatic
    fun isLoggable(): Boolean = Log.isLoggable(HTTP_TAG, Log.DEBUG)

    @JvmStatic
    fun v(tag: String?, message: String?, vararg args: Any?) = log(Log.VERBOSE, tag, message, args)

    @JvmStatic
    fun d(tag: String?, message: String?, vararg args: Any?) = log(Log.DEBUG, tag, message, args)

    @JvmStatic
    fun i(tag: String?, message: String?, vararg args: Any?) = log(Log.INFO, tag, message, args)

    @JvmStatic
    fun w(tag: String?, message: String?, vararg args: Any?) = log(Log.WARN, tag, message, args)

    @JvmStatic
    fun e(tag: String?, message: String?, vararg args: Any?) = log(Log.ERROR, tag, message, args)

    // The arguments fill the message's format; a trailing Throwable is also logged with its stack trace.
    private fun log(priority: Int, tag: String?, message: String?, args: Array<out Any?>) {
        var text = message.toString()
        if (message != null && args.isNotEmpty()) {
            text = try {
                String.format(Locale.US, message, *args)
            } catch (badFormat: RuntimeException) {
                message
            }
        }
        val throwable = args.lastOrNull() as? Throwable
        if (throwable != null) {
            text += "\n" + Log.getStackTraceString(throwable)
        }
        Log.println(priority, tag.toString(), text)
    }
}
