// Stand-in for the Datadog Android SDK v1 (com.datadog.android, not served at v1): a logger that writes to logcat and, in place of the Datadog intake, to android.util.Log under the logger name.
package com.datadog.android.log

import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.privacy.TrackingConsent

class Logger private constructor(
    private val serviceName: String,
    private val loggerName: String,
    private val logcatLogsEnabled: Boolean,
    private val datadogLogsEnabled: Boolean
) {

    fun i(message: String, throwable: Throwable? = null) = log(Log.INFO, message, throwable)

    fun d(message: String, throwable: Throwable? = null) = log(Log.DEBUG, message, throwable)

    fun w(message: String, throwable: Throwable? = null) = log(Log.WARN, message, throwable)

    private fun log(priority: Int, message: String, throwable: Throwable?) {
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        if (logcatLogsEnabled) {
            Log.println(priority, loggerName, text)
        }
        // Logs made while consent is PENDING are dropped here, while Datadog keeps them and sends
        // them once consent turns GRANTED.
        val enabled = Datadog.configuration?.logsEnabled == true && Datadog.consent == TrackingConsent.GRANTED
        if (datadogLogsEnabled && enabled) {
            Log.println(priority, "$serviceName/$loggerName", "usr=${Datadog.userId} $text")
        }
    }

    class Builder {
        private var serviceName = "android"
        private var loggerName = "android"
        private var logcatLogsEnabled = false
        private var datadogLogsEnabled = true

        /**
         * The flag is ignored here, but Datadog adds network info to each log.
         */
        fun setNetworkInfoEnabled(enabled: Boolean): Builder = this

        fun setLogcatLogsEnabled(enabled: Boolean): Builder = apply { logcatLogsEnabled = enabled }

        fun setDatadogLogsEnabled(enabled: Boolean): Builder = apply { datadogLogsEnabled = enabled }

        fun setBundleWithTraceEnabled(enabled: Boolean): Builder = this

        fun setServiceName(name: String): Builder = apply { serviceName = name }

        fun setLoggerName(name: String): Builder = apply { loggerName = name }

        fun build(): Logger = Logger(serviceName, loggerName, logcatLogsEnabled, datadogLogsEnabled)
    }
}
