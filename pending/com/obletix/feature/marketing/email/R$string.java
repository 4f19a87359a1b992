/*
 * Holds the header, message, email field label and submit string identifiers for the marketing
 * email feature.
 */
package com.obletix.feature.marketing.email;

public abstract class R$string {
    public static int feature_marketing_email_email_label = 0x7f1201ea;
    public static int feature_marketing_email_header = 0x7f1201eb;
    public static int feature_marketing_email_message = 0x7f1201ec;
    public static int feature_marketing_email_submit = 0x7f1201ed;
}
