package com.obletix.base.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * An animator listener that only hears the end of the animation.
 */
class SimpleAnimatorListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) = onEnd()
}
