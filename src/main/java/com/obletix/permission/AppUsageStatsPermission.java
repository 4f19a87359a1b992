/*
 * Declares an availability check, a grant check and a request call.
 */
package com.obletix.permission;

public interface AppUsageStatsPermission {

    boolean isAvailable();

    boolean isGranted();

    void request();

}
