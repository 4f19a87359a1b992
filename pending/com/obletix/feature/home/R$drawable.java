/*
 * Holds drawable identifiers for home icons and a notification background; the values rise with
 * the names but leave gaps between them.
 */
package com.obletix.feature.home;

public abstract class R$drawable {
    public static int bg_notification = 0x7f08007c;
    public static int ic_activity = 0x7f080107;
    public static int ic_dot = 0x7f080114;
    public static int ic_feed = 0x7f080117;
    public static int ic_message_center = 0x7f080136;
    public static int ic_settings = 0x7f080167;
}
