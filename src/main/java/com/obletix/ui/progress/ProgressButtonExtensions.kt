/*
 * Shows a spinning CircularProgressDrawable as an ImageSpan inside a TextView's text. showProgress
 * builds the drawable and records it for its view in a weak map. stopProgress stops it and
 * detaches its callback; it runs from hideProgress, from each new showProgress, and when a bound
 * lifecycle is destroyed. The drawable's callback holds the view only weakly.
 */
package com.obletix.ui.progress

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Keys are weak, so a collected view loses its entry. Each view holds at most one recorded
 * drawable.
 */
private val drawables = WeakHashMap<TextView, DrawableViewData>()

/**
 * Stops the button's progress when the owner is destroyed.
 */
fun LifecycleOwner.bindProgressButton(button: TextView) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            button.stopProgress()
        }
    })
}

/**
 * Keeps the progress span through all-caps text and fades the new text in on every change.
 */
fun TextView.attachTextChangeAnimator() {
    // The platform's all-caps transformation returns plain text and would drop the progress
    // ImageSpan, so it is replaced here.
    if (isAllCaps) transformationMethod = AllCapsSpannedTransformationMethod(context)
    doAfterTextChanged {
        alpha = 0f
        animate().alpha(1f).setDuration(150).start()
    }
}

fun TextView.showProgress(params: ProgressParams.() -> Unit) {
    val progress = ProgressParams().apply(params)
    // Stops any earlier spinner first, so repeated calls don't leave one still animating.
    stopProgress()
    // The spinner is sized to one line of text: a lineHeight of 48 gives a stroke of 6 and a
    // radius of 18.
    val size = lineHeight
    val drawable = CircularProgressDrawable(context).apply {
        setColorSchemeColors(currentTextColor)
        strokeWidth = size / 8f
        centerRadius = size / 2f - strokeWidth
        setBounds(0, 0, size, size)
    }
    val viewRef = WeakReference(this)
    val callback = object : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            val view = viewRef.get()
            // Once the view has been collected, the next redraw request stops the animation
            // instead.
            if (view == null) (who as CircularProgressDrawable).stop() else view.invalidate()
        }
        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            // The drawable passes an absolute uptime, but postDelayed needs a delay, hence the
            // subtraction.
            viewRef.get()?.postDelayed(what, `when` - android.os.SystemClock.uptimeMillis())
        }
        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            viewRef.get()?.removeCallbacks(what)
        }
    }
    drawable.callback = callback
    drawables[this] = DrawableViewData(drawable, callback)
    val span = SpannableString(" ").apply { setSpan(ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    // Gravity 2 shows the spinner alone; any other value puts it and a space before the existing
    // text.
    text = if (progress.gravity == 2) span else TextUtils.concat(span, " ", text)
    drawable.start()
}

fun TextView.hideProgress(@StringRes textRes: Int) {
    // The spinner is stopped and its callback detached before the new text replaces the span.
    stopProgress()
    setText(textRes)
}

private fun TextView.stopProgress() {
    drawables.remove(this)?.drawable?.let { drawable ->
        (drawable as CircularProgressDrawable).stop()
        drawable.callback = null
    }
}
