/*
 * Shows three dots that pulse in a staggered, endless loop. startAnimation plays anim_typing on
 * each dot with offsets of 0, 300 and 600 ms, and each run's end listener starts the next run
 * after a 600 ms delay. stopAnimation removes the listeners before clearing, because clearing ends
 * the animation and would otherwise trigger the restart.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.obletix.base.ui.animation.SimpleAnimationListener
import com.obletix.feature.submission.legacy.R
import com.obletix.ui.bindView

class TypingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewFirst: View by bindView(R.id.view_typing_first)
    private val viewSecond: View by bindView(R.id.view_typing_second)
    private val viewThird: View by bindView(R.id.view_typing_third)

    init {
        // Attaches the layout holding the three dots that the fields look up.
        LayoutInflater.from(context).inflate(R.layout.view_typing, this, true)
    }

    /**
     * Start typing animation for all three views
     */
    fun startAnimation() {
        startAnimation(viewFirst, 0)
        startAnimation(viewSecond, 300)
        startAnimation(viewThird, 600)
    }

    /**
     * Stop animation for all three views immediately
     */
    fun stopAnimation() {
        viewFirst.animation?.setAnimationListener(null)
        viewSecond.animation?.setAnimationListener(null)
        viewThird.animation?.setAnimationListener(null)
        viewFirst.clearAnimation()
        viewSecond.clearAnimation()
        viewThird.clearAnimation()
    }

    /**
     * Apply simple animation with listener and start animation
     */
    private fun startAnimation(view: View, startOffset: Long) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_typing)
        animation.startOffset = startOffset
        // Every restart uses the same 600 ms delay, so the dots keep the 300 ms spacing set by the
        // first round.
        animation.setAnimationListener(SimpleAnimationListener(onAnimationEnd = { startAnimation(view, 600) }))
        animation.interpolator = AccelerateInterpolator()
        view.startAnimation(animation)
    }

}
