/*
 * Lists referral states and pairs each one with the string that getValue returns.
 */
package com.obletix.referral;

public enum ReferralStatus {
    STARTED("started"),
    PENDING("pending"),
    COMPLETED("completed"),
    PAID("paid"),
    UNKNOWN("");

    /**
     * Set once by the constructor and never changed afterwards.
     */
    private final String value;

    ReferralStatus(final String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

}
