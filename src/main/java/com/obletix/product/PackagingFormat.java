/*
 * Pairs Package and Other with the strings that getValue returns.
 */
package com.obletix.product;

public enum PackagingFormat {
    Package("package"),
    Other(""),
    ;

    private final String value;

    PackagingFormat(final String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
