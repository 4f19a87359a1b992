// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), which is not served here: an image
// view that reports taps on the photo, without zoom. Only the members the app calls.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

fun interface OnPhotoTapListener {
    fun onPhotoTap(view: ImageView, x: Float, y: Float)
}

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setOnPhotoTapListener(listener: OnPhotoTapListener?) {
        if (listener == null) {
            setOnTouchListener(null)
        } else {
            // The tap position is given relative to the view, from 0 to 1 on each axis.
            setOnTouchListener { view, event ->
                if (event.actionMasked == android.view.MotionEvent.ACTION_UP && width > 0 && height > 0) {
                    listener.onPhotoTap(this, event.x / width, event.y / height)
                    view.performClick()
                }
                true
            }
        }
    }
}
