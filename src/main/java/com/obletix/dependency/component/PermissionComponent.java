/*
 * Provides the general PermissionManager plus a separate AppUsageStatsPermission object, each
 * through its own getter.
 */
package com.obletix.dependency.component;

import com.obletix.permission.AppUsageStatsPermission;
import com.obletix.permission.PermissionManager;

public interface PermissionComponent {
    PermissionManager getPermissionManager();

    AppUsageStatsPermission getUsageStatsPermission();
}
