/*
 * Media quality levels, each carrying a lowercase string returned by getValue, including one
 * meaning quality is left unchanged.
 */
package com.obletix.media;

public enum MediaQuality {
    HIGH("high"),
    MID("mid"),
    LOW("low"),
    UNCHANGED("unchanged");

    private final String value;

    public final String getValue() {
        return this.value;
    }

    MediaQuality(String str) {
        this.value = str;
    }
}
