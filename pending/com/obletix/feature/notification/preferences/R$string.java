/*
 * Holds string identifiers for a notification preferences screen: its title, a section title and
 * subtitle, and labels for the email, push and SMS channels. The six values run from 0x7f1201f4 to
 * 0x7f1201f9.
 */
package com.obletix.feature.notification.preferences;

public abstract class R$string {
    public static int feature_notification_preferences_channel_email = 0x7f1201f4;
    public static int feature_notification_preferences_channel_push = 0x7f1201f5;
    public static int feature_notification_preferences_channel_sms = 0x7f1201f6;
    public static int feature_notification_preferences_section_subtitle = 0x7f1201f7;
    public static int feature_notification_preferences_section_title = 0x7f1201f8;
    public static int feature_notification_preferences_title = 0x7f1201f9;
}
