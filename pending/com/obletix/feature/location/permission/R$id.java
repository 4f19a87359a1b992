/*
 * Holds view identifiers for the location permission screen: a title, an icon, a hint, a cta, and
 * a progress area with its indicator. The values 0x7f0a02a9 to 0x7f0a02af follow the home ids.
 */
package com.obletix.feature.location.permission;

public abstract class R$id {
    public static int screen_location_permission = 0x7f0a02a9;
    public static int screen_location_permission_cta = 0x7f0a02aa;
    public static int screen_location_permission_hint = 0x7f0a02ab;
    public static int screen_location_permission_icon = 0x7f0a02ac;
    public static int screen_location_permission_progress = 0x7f0a02ad;
    public static int screen_location_permission_progress_indicator = 0x7f0a02ae;
    public static int screen_location_permission_title = 0x7f0a02af;
}
