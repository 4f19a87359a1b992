package com.obletix.log.rollbar

import android.content.Context
import com.obletix.config.PackageConfig
import com.obletix.environment.BuildFlavour
import com.obletix.log.LogService
import com.rollbar.android.Rollbar

class RollbarLogService(
    private val config: PackageConfig,
    private val context: Context
) : LogService {

    /**
     * Null until init() runs, so log, debug and error calls made earlier are dropped.
     */
    private var rollbar: Rollbar? = null

    override fun init() {
        // Each build flavour reports under its own environment; Sandbox is reported as "staging".
        val environment = when(config.flavour) {
            BuildFlavour.Global -> "global"
            BuildFlavour.Google -> "google"
            BuildFlavour.Labs -> "labs"
            BuildFlavour.Sandbox -> "staging"
        }
        rollbar = Rollbar.init(context, "<rollbar-access-token>", environment)
    }

    override fun identify(id: Long) {
        rollbar?.setPersonData(id.toString(), null, null)
    }

    override fun log(message: String) {
        rollbar?.info(message)
    }

    override fun debug(message: String, error: Throwable?) {
        rollbar?.debug(error, message)
    }

    override fun error(error: Throwable) {
        rollbar?.error(error)
    }
}
