/*
 * Lists four ways a screen is shown: root, display, replace or dialog.
 */
package com.obletix.navigation.data;

public enum DisplayMode {
    SET_ROOT,
    DISPLAY,
    REPLACE,
    DIALOG
}
