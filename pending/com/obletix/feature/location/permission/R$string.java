/*
 * Holds string identifiers for the location permission screen's title, hint, progress and cta
 * texts, and for four error texts: API, Google Play services, location unavailable and mock
 * location. The eight values run from 0x7f1201e2 to 0x7f1201e9, and the errors sort first by name.
 */
package com.obletix.feature.location.permission;

public abstract class R$string {
    public static int feature_location_permission_error_api = 0x7f1201e2;
    public static int feature_location_permission_error_google_play_services = 0x7f1201e3;
    public static int feature_location_permission_error_location_unavailable = 0x7f1201e4;
    public static int feature_location_permission_error_mock_location = 0x7f1201e5;
    public static int feature_location_permission_screen_cta = 0x7f1201e6;
    public static int feature_location_permission_screen_hint = 0x7f1201e7;
    public static int feature_location_permission_screen_progress = 0x7f1201e8;
    public static int feature_location_permission_screen_title = 0x7f1201e9;
}
