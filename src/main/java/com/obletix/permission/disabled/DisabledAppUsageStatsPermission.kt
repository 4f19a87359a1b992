package com.obletix.permission.disabled

import com.obletix.permission.AppUsageStatsPermission

/**
 * App usage access that is never offered: not available, not granted, and nothing to request.
 */
class DisabledAppUsageStatsPermission : AppUsageStatsPermission {

    override fun isAvailable(): Boolean = false

    override fun isGranted(): Boolean = false

    override fun request() {}
}
