/*
 * Holds one drawable identifier for the missing payment feature.
 */
package com.obletix.feature.payment.missing;

public abstract class R$drawable {
    public static int ic_payment_missing = 0x7f08015d;
}
