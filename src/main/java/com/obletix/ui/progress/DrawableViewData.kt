/*
 * Pairs a drawable with the callback it is used with.
 */
package com.obletix.ui.progress

import android.graphics.drawable.Drawable

internal data class DrawableViewData(
    val drawable: Drawable,
    private val callback: Drawable.Callback
)
