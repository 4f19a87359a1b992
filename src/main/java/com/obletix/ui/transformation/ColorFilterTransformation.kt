package com.obletix.ui.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation

/**
 * Lays [color] (ARGB) over the image where it is drawn, so that a translucent colour dims it.
 */
class ColorFilterTransformation(private val color: Int) : Transformation {

    override fun key(): String = "${ColorFilterTransformation::class.java.name}-$color"

    override suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap {
        val output = pool.get(input.width, input.height, input.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP) }
        Canvas(output).drawBitmap(input, 0f, 0f, paint)
        return output
    }
}
