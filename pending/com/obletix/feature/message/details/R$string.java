/*
 * Holds the title, not-found error and retry string identifiers for message details.
 */
package com.obletix.feature.message.details;

public abstract class R$string {
    public static int feature_message_details_error_not_found = 0x7f1201ef;
    public static int feature_message_details_retry = 0x7f1201f0;
    public static int feature_message_details_title = 0x7f1201f1;
}
