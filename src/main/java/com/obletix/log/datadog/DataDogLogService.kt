/*
 * Sets up the Datadog SDK and a single logger, then sends messages and errors through that logger.
 * init must run first. Until it does, logger is null, so log, debug and error do nothing, while
 * identify still calls Datadog directly.
 */
package com.obletix.log.datadog

import android.content.Context
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.obletix.config.PackageConfig
import com.obletix.environment.BuildFlavour
import com.obletix.log.LogService

class DataDogLogService(
    private val config: PackageConfig,
    private val context: Context
) : LogService {

    private var logger: Logger? = null

    override fun init() {
        // Maps each build flavour to the variant name reported to Datadog; Sandbox is reported as
        // staging.
        val environment = when(config.flavour) {
            BuildFlavour.Global -> "global"
            BuildFlavour.Google -> "google"
            BuildFlavour.Labs -> "labs"
            BuildFlavour.Sandbox -> "staging"

        }

        val credentials = Credentials(
            clientToken = "<datadog-client-token>",
            envName = "production",
            variant = environment,
            rumApplicationId = null,
            serviceName = "android"
        )

        // Logs, traces and crash reports are on and RUM is off, which matches the null RUM
        // application id above.
        val configuration = Configuration.Builder(
            logsEnabled = true,
            tracesEnabled = true,
            crashReportsEnabled = true,
            rumEnabled = false
        ).build()

        // Consent is set to granted at initialisation, so collected data can be sent without a
        // later consent change.
        Datadog.initialize(context, credentials, configuration, TrackingConsent.GRANTED)
        logger = Logger.Builder()
            .setNetworkInfoEnabled(true)
            .setLogcatLogsEnabled(false)
            .setDatadogLogsEnabled(true)
            .setBundleWithTraceEnabled(true)
            .setServiceName("android")
            .setLoggerName("com.obletix")
            .build()
    }

    override fun identify(id: Long) {
        Datadog.setUserInfo(id.toString())
    }

    override fun log(message: String) {
        logger?.i(message)
    }

    override fun debug(message: String, error: Throwable?) {
        logger?.d(message, error)
    }

    override fun error(error: Throwable) {
        // Errors are sent at warning level, with the throwable's toString as the message text.
        logger?.w(error.toString(), error)
    }
}
