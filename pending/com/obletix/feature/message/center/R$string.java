/*
 * Holds the title and empty-state strings; the values 0x7f1201ef to 0x7f1201f1 between them belong
 * to message details.
 */
package com.obletix.feature.message.center;

public abstract class R$string {
    public static int feature_message_center_title = 0x7f1201ee;
    public static int feature_messages_empty_description = 0x7f1201f2;
    public static int feature_messages_empty_subtitle = 0x7f1201f3;
}
