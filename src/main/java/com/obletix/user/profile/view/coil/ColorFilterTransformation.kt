/*
 * A Coil transformation that draws the input onto a pooled bitmap of the same size through a
 * SRC_ATOP colour filter, so the colour covers only where the image has alpha.
 */
package com.obletix.user.profile.view.coil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation

class ColorFilterTransformation(private val color: Int) : Transformation {

    /**
     * The colour is part of the cache key, so each tint is cached separately.
     */
    override fun key(): String = "${ColorFilterTransformation::class.java.name}-$color"

    override suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap {
        // The output matches the input's size; an input without a config is drawn into ARGB_8888.
        val output = pool.get(input.width, input.height, input.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        Canvas(output).drawBitmap(input, 0f, 0f, paint)
        return output
    }
}
