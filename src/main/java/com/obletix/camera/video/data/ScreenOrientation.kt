/*
 * Maps an Android Configuration orientation value to ScreenOrientation, treating every
 * non-landscape value as portrait.
 */
package com.obletix.camera.video.data

import android.content.res.Configuration
import com.obletix.ui.ScreenOrientation

fun Int.toScreenOrientation(): ScreenOrientation = if (this == Configuration.ORIENTATION_LANDSCAPE) {
    ScreenOrientation.LANDSCAPE
} else {
    ScreenOrientation.PORTRAIT
}
