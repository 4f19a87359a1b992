/*
 * Maps each screen orientation to a rotation in degrees and to a surface rotation index; ANY gives
 * 0 and -1 respectively.
 */
package com.obletix.ui

import com.obletix.ui.ScreenOrientation.*

fun ScreenOrientation.toRotationDegrees(): Int = when (this) {
    PORTRAIT, ANY -> 0
    PORTRAIT_REVERSE -> 180
    LANDSCAPE -> 270
    LANDSCAPE_REVERSE -> 90
}

fun ScreenOrientation.toSurfaceRotation(): Int = when (this) {
    ANY -> -1
    PORTRAIT -> 0
    PORTRAIT_REVERSE -> 2
    LANDSCAPE -> 1
    LANDSCAPE_REVERSE -> 3
}
