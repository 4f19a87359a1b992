/*
 * Holds the action and message string identifiers for privacy terms, plus strings named for a
 * privacy policy and for terms and conditions.
 */
package com.obletix.feature.legal.privacy.terms;

public abstract class R$string {
    public static int feature_legal_privacy_terms_action = 0x7f1201de;
    public static int feature_legal_privacy_terms_message = 0x7f1201df;
    public static int feature_legal_privacy_terms_privacy_policy = 0x7f1201e0;
    public static int feature_legal_privacy_terms_terms_and_conditions = 0x7f1201e1;
}
