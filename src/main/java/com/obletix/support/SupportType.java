/*
 * Support channel kinds, each paired with the lowercase string code that getType returns.
 */
package com.obletix.support;

public enum SupportType {

    Chat("chat"),
    FAQ("faq");

    private final String type;

    SupportType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
