/*
 * Holds the title, message and action string identifiers for the privacy summary; they follow the
 * intro's values.
 */
package com.obletix.feature.legal.privacy.summary;

public abstract class R$string {
    public static int feature_legal_privacy_summary_action = 0x7f1201db;
    public static int feature_legal_privacy_summary_message = 0x7f1201dc;
    public static int feature_legal_privacy_summary_title = 0x7f1201dd;
}
