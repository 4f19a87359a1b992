/*
 * Holds one drawable identifier, named for an email error icon.
 */
package com.obletix.feature.marketing.email;

public abstract class R$drawable {
    public static int ic_email_error = 0x7f080116;
}
