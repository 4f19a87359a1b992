package com.obletix.navigation.data

sealed class TransitionAnimation {

    /**
     * The new screen slides in from [direction], and slides back out there when popped. With
     * [removesFromViewOnPush] false the screen below stays in place, as under a dialog.
     */
    data class Slide(
        val removesFromViewOnPush: Boolean = true,
        val direction: TransitionDirection = TransitionDirection.End
    ) : TransitionAnimation()

    data class None(val removesFromViewOnPush: Boolean = true) : TransitionAnimation()

    object Dialog : TransitionAnimation()

    object Default : TransitionAnimation()

    /**
     * Shared-element transition between the views carrying these transition names.
     */
    data class Transition(val identifiers: List<String>) : TransitionAnimation()
}
