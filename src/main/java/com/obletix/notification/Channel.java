/*
 * Three notification channels, each carrying a fixed lowercase string returned by getValue.
 */
package com.obletix.notification;

public enum Channel {
    GENERAL("general"),
    UPLOAD("upload"),
    SUBMISSION("submission");

    private final String value;

    Channel(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
