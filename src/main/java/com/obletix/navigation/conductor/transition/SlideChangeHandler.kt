/*
 * Slides Conductor screen changes along one axis and keeps the direction when Conductor saves and
 * restores the handler. getAnimator picks the view to move by push or pop, and the property and
 * offset extensions turn the direction into a translation axis and a distance of one full view
 * width or height.
 */
package com.obletix.navigation.conductor.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler
import com.obletix.navigation.data.TransitionDirection

/**
 * On push the new view slides in from [direction]; on pop the top view slides back out there.
 * The no-argument constructor is used by Conductor when it restores the handler from a bundle.
 */
class SlideChangeHandler(
    private var direction: TransitionDirection,
    removesFromViewOnPush: Boolean
) : AnimatorChangeHandler(removesFromViewOnPush) {

    constructor() : this(TransitionDirection.End, true)

    override fun getAnimator(
        container: ViewGroup,
        from: View?,
        to: View?,
        isPush: Boolean,
        toAddedToContainer: Boolean
    ): Animator = AnimatorSet().apply {
        if (isPush) {
            if (to != null && toAddedToContainer) {
                // Push starts the new view one size away and ends at 0: for End on a
                // 1080-pixel-wide view, translationX runs from 1080 to 0.
                play(ObjectAnimator.ofFloat(to, to.property(), to.offset(), 0f))
            }
        } else if (from != null) {
            // Given a single value, the animator starts from the view's current translation and
            // ends off-screen on the direction's side.
            play(ObjectAnimator.ofFloat(from, from.property(), from.offset()))
        }
    }

    override fun resetFromView(from: View) {
        from.translationX = 0f
        from.translationY = 0f
    }

    override fun saveToBundle(bundle: Bundle) {
        super.saveToBundle(bundle)
        bundle.putString(Key.DIRECTION, direction.name)
    }

    override fun restoreFromBundle(bundle: Bundle) {
        super.restoreFromBundle(bundle)
        // A missing entry keeps the constructor's direction, and valueOf throws on a name that no
        // constant has.
        bundle.getString(Key.DIRECTION)?.also { direction = TransitionDirection.valueOf(it) }
    }

    private fun View.property() = when (direction) {
        TransitionDirection.Start, TransitionDirection.End -> View.TRANSLATION_X
        TransitionDirection.Top -> View.TRANSLATION_Y
    }

    private fun View.offset(): Float = when (direction) {
        TransitionDirection.Start -> -width.toFloat()
        TransitionDirection.End -> width.toFloat()
        TransitionDirection.Top -> -height.toFloat()
    }

    private object Key {
        const val DIRECTION = "direction"
    }
}
