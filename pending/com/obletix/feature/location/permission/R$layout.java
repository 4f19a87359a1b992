/*
 * Holds the location permission screen's layout identifier, 0x7f0d0090; the value 0x7f0d008f is
 * skipped.
 */
package com.obletix.feature.location.permission;

public abstract class R$layout {
    public static int screen_location_permission = 0x7f0d0090;
}
