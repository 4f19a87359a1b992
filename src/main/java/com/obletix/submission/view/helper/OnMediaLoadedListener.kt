package com.obletix.submission.view.helper

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Tells when Glide has loaded an image, or failed to; Glide still sets the result on its target.
 */
class OnMediaLoadedListener(
    private val onLoadSuccess: () -> Unit,
    private val onLoadError: () -> Unit = onLoadSuccess
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onLoadError()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onLoadSuccess()
        return false
    }
}
