package com.obletix.config.android

import android.app.Application
import com.obletix.config.PackageConfig
import com.obletix.environment.BuildFlavour

class AndroidPackageConfig constructor(private val application: Application) : PackageConfig {
    override val packageName: String get() = application.packageName

    /**
     * This build is the Google one (GoogleApplicationComponent), so its flavour is Google.
     */
    override val flavour: BuildFlavour = BuildFlavour.Google
}
