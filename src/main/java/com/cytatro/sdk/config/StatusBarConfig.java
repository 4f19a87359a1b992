/*
 * Serializable holder for status bar settings whose setters return the same instance, so calls can
 * be chained.
 */
package com.cytatro.sdk.config;

import java.io.Serializable;

public class StatusBarConfig implements Serializable {
    /**
     * Boxed so it stays null until setStatusBarIconsLight is called, which lets readers tell an
     * unset value from false.
     */
    private Boolean lightStatusBarIcons;
    private int statusBarColorResId;
    private int statusBarColor;

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getStatusBarColorResId() {
        return statusBarColorResId;
    }

    /**
     * Returns null if the setter was never called, and unboxing that result to boolean would throw
     * NullPointerException.
     */
    public Boolean isStatusBarIconsLight() {
        return lightStatusBarIcons;
    }

    public StatusBarConfig setStatusBarColorResId(int statusBarColorResId) {
        this.statusBarColorResId = statusBarColorResId;
        return this;
    }

    public StatusBarConfig setStatusBarIconsLight(boolean lightStatusBarIcons) {
        this.lightStatusBarIcons = lightStatusBarIcons;
        return this;
    }
}
