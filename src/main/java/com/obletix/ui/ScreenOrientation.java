/*
 * Enumerates screen orientations: ANY, plus portrait and landscape and their reverses.
 */
package com.obletix.ui;

public enum ScreenOrientation {
    ANY,
    PORTRAIT,
    PORTRAIT_REVERSE,
    LANDSCAPE,
    LANDSCAPE_REVERSE;

}
