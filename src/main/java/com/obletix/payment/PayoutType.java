/*
 * Pairs MONETARY and PRIZE with the lowercase strings that getValue returns.
 */
package com.obletix.payment;

public enum PayoutType {

    MONETARY("money"),
    PRIZE("prize"),
    ;

    private final String value;

    PayoutType(final String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

}
