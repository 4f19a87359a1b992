/*
 * Exposes a PermissionManager and a separate AppUsageStatsPermission as two read-only properties.
 */
package com.obletix.dependency.module

import com.obletix.permission.AppUsageStatsPermission
import com.obletix.permission.PermissionManager

interface PermissionModule {
    val permissionManager: PermissionManager
    val usageStatsPermission: AppUsageStatsPermission
}
