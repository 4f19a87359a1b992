/*
 * Holds string identifiers for five home tab names, numbered 0x7f1202c2 to 0x7f1202c6, well above
 * the other feature strings.
 */
package com.obletix.feature.home;

public abstract class R$string {
    public static int home_tab_activity = 0x7f1202c2;
    public static int home_tab_feed = 0x7f1202c3;
    public static int home_tab_message_center = 0x7f1202c4;
    public static int home_tab_profile = 0x7f1202c5;
    public static int home_tab_settings = 0x7f1202c6;
}
