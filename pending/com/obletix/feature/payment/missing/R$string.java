/*
 * Holds message and explanation strings plus connect and disable action texts for the missing
 * payment feature, numbered 0x7f1201fa to 0x7f1201fd.
 */
package com.obletix.feature.payment.missing;

public abstract class R$string {
    public static int feature_payment_missing_action_connect = 0x7f1201fa;
    public static int feature_payment_missing_action_disable = 0x7f1201fb;
    public static int feature_payment_missing_explanation = 0x7f1201fc;
    public static int feature_payment_missing_message = 0x7f1201fd;
}
