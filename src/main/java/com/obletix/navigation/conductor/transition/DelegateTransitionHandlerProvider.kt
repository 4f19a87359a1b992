package com.obletix.navigation.conductor.transition

import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler
import com.obletix.navigation.data.TransitionAnimation

/**
 * Maps a [TransitionAnimation] to the Conductor change handler that plays it. Default gives null,
 * which leaves the choice to the router.
 */
class DelegateTransitionHandlerProvider {

    fun getHandler(animation: TransitionAnimation): ControllerChangeHandler? = when (animation) {
        is TransitionAnimation.Slide -> SlideChangeHandler(animation.direction, animation.removesFromViewOnPush)
        is TransitionAnimation.None -> SimpleSwapChangeHandler(animation.removesFromViewOnPush)
        is TransitionAnimation.Transition -> SharedElementChangeHandler(animation.identifiers)
        TransitionAnimation.Dialog -> FadeChangeHandler(false)
        TransitionAnimation.Default -> null
    }
}
