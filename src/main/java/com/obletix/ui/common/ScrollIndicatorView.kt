/*
 * Shows or hides a bouncing indicator: toggle switches its visibility and starts or clears a
 * preloaded animation on it.
 */
package com.obletix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.obletix.ui.R
import com.obletix.ui.bindView
import com.obletix.ui.gone

class ScrollIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : FrameLayout(context, attrs, style) {

    private val viewIndicator: View by bindView(R.id.view_scroll_indicator)

    /**
     * Loaded once at construction and reused on every toggle(true).
     */
    private val bounce: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_scroll_indicator)

    init {
        View.inflate(context, R.layout.view_scroll_indicator, this)
    }

    fun toggle(show: Boolean) {
        viewIndicator.gone(!show)
        if (show) {
            viewIndicator.startAnimation(bounce)
        } else {
            // Clearing stops the bounce so a hidden indicator does not keep animating.
            viewIndicator.clearAnimation()
        }
    }
}
