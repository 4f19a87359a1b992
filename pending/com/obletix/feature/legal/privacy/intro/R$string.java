/*
 * Holds the title, message and action string identifiers for the privacy intro, numbered
 * consecutively.
 */
package com.obletix.feature.legal.privacy.intro;

public abstract class R$string {
    public static int feature_legal_privacy_intro_action = 0x7f1201d8;
    public static int feature_legal_privacy_intro_message = 0x7f1201d9;
    public static int feature_legal_privacy_intro_title = 0x7f1201da;
}
