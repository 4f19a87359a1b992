package com.obletix.base.ui.animation

import android.view.animation.Animation

/**
 * An animation listener that only hears the end of the animation.
 */
class SimpleAnimationListener(
    private val onAnimationEnd: () -> Unit
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) = onAnimationEnd()

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
