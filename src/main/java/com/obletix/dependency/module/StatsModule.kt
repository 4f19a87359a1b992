/*
 * Exposes one AppUsageStatsManager as a read-only property that implementers must supply.
 */
package com.obletix.dependency.module

import com.obletix.stats.AppUsageStatsManager

interface StatsModule {
    val appUsageStatsManager: AppUsageStatsManager
}
