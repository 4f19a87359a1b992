/*
 * Opens the store listing for the configured package. It first tries a market-scheme intent, and
 * if no activity can handle it, it logs the error and opens the web listing instead.
 */
package com.obletix.review.external

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.obletix.config.PackageConfig
import com.obletix.log.LogService
import com.obletix.review.AppReview

class ExternalAppReview(
    private val activity: Activity,
    private val config: PackageConfig,
    private val log: LogService
) : AppReview {

    /**
     * Always returns true, because show() does not depend on any particular store app being
     * installed.
     */
    override fun isAvailable(): Boolean = true

    override suspend fun show() {
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${config.packageName}")
                )
            )
        } catch (error: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught, and the web fallback call is not wrapped,
            // so any error it throws reaches the caller.
            log.error(error)
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${config.packageName}")
                )
            )
        }
    }
}
