/*
 * Reads app and system details from the Android Application and Build each time a property is
 * accessed. Lookups that can throw log the error and fall back to a default.
 */
package com.obletix.config.android

import android.app.Application
import android.os.Build
import com.obletix.config.ApplicationConfig
import com.obletix.log.LogService
import java.io.File
import java.util.Locale

class AndroidApplicationConfig constructor(private val application: Application,
                                           private val log: LogService): ApplicationConfig {
    /**
     * If the package info can't be read, the error is logged and "1.0" is reported.
     */
    override val applicationVersionName: String get() = try {
                    application.packageManager.getPackageInfo(application.packageName,0).versionName
                } catch (e: Throwable) {
                    log.error(e)
                    "1.0"
                }
    override val systemLocale: Locale get() =try {
        // API 24 and up keep a list of locales whose first entry is the primary one; older
        // versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            application.resources.configuration.locales[0]
        } else {
            application.resources.configuration.locale
        }
    } catch (e: Throwable) {
        log.error(e)
        Locale.getDefault()
    }
    override val systemVersionName: String get() = Build.VERSION.RELEASE
    override val systemVersionNumber: Int get() = Build.VERSION.SDK_INT
    override val cache: File get() = application.cacheDir

}
