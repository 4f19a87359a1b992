/*
 * Checks Google Play for a newer build and runs an immediate in-app update when one is available.
 * When Play reports no update, or a call throws (which is logged), both methods delegate to the
 * fallback AppUpdate. Each call fetches update info afresh, so the only shared state is the lazily
 * created manager bound to the activity.
 */
package com.obletix.update.google.play

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.obletix.log.LogService
import com.obletix.update.AppUpdate
import com.obletix.update.AppUpdateSource

class GooglePlayAppUpdate(
    private val activity: Activity,
    private val log: LogService,
    private val fallback: AppUpdate
) : AppUpdate {

    /**
     * Created on first use rather than at construction.
     */
    private val manager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(activity)
    }

    override suspend fun getUpdateSource(): AppUpdateSource {
        return try {
            val info = manager.requestAppUpdateInfo()
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                AppUpdateSource.GooglePlay(
                    version = getVersionName(info.availableVersionCode()),
                    code = info.availableVersionCode()
                )
            } else {
                // Any availability other than UPDATE_AVAILABLE, such as not available or unknown,
                // defers to the fallback's source.
                fallback.getUpdateSource()
            }
        } catch (ex: Throwable) {
            log.error(ex)
            fallback.getUpdateSource()
        }
    }

    override suspend fun startUpdate(): Boolean {
        try {
            val info = manager.requestAppUpdateInfo()
            return when (info.updateAvailability()) {
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    // Returns the library's boolean for whether the flow started; request code 0
                    // identifies the result delivered to the activity.
                    manager.startUpdateFlowForResult(
                        /* appUpdateInfo = */ info,
                        /* appUpdateType = */ IMMEDIATE,
                        /* activity = */ activity,
                        /* requestCode = */ 0
                    )
                }

                // An update already in progress counts as success, and no second flow is started.
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    true
                }

                else -> {
                    fallback.startUpdate()
                }
            }
        } catch (ex: Throwable) {
            log.error(ex)
            return fallback.startUpdate()
        }
    }

    /**
     * Splits a code laid out as MMmmpp: for example, 10203 gives major 1, minor 203 / 100 = 2 and
     * patch 3, which is "1.2.3".
     */
    private fun getVersionName(number: Int): String {
        val major = number / 10000
        val minor = number % 10000 / 100
        val patch = number % 100
        return "$major.${minor}.$patch"
    }
}
