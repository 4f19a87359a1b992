/*
 * Supplies the stats module's Android app usage stats manager, built from the given context.
 */
package com.obletix.stats.android.dependency

import android.content.Context
import com.obletix.dependency.module.StatsModule
import com.obletix.stats.AppUsageStatsManager
import com.obletix.stats.android.AndroidAppUsageStatsManager

class AndroidStatsModule(
    private val context: Context
) : StatsModule {

    /**
     * A getter, so each read builds a new manager.
     */
    override val appUsageStatsManager: AppUsageStatsManager get() = AndroidAppUsageStatsManager(context)
}
