/*
 * Holds the message and action string identifiers for parental consent.
 */
package com.obletix.feature.legal.consent.parental;

public abstract class R$string {
    public static int feature_legal_consent_parental_action = 0x7f1201d6;
    public static int feature_legal_consent_parental_message = 0x7f1201d7;
}
