/*
 * Animates chosen views between two Conductor controllers by transition name, and nothing else.
 * The names come from the constructor or a restored Bundle and are registered in
 * configureSharedElements; saveToBundle keeps them, so a recreated handler animates the same
 * views.
 */
package com.obletix.navigation.conductor.transition

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.transition.ArcMotion
import androidx.transition.ChangeBounds
import androidx.transition.ChangeClipBounds
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet
import com.bluelinelabs.conductor.changehandler.androidxtransition.SharedElementTransitionChangeHandler

class SharedElementChangeHandler() : SharedElementTransitionChangeHandler() {

    /**
     * Transition names of the shared views; the no-argument constructor leaves this empty until
     * restoreFromBundle fills it.
     */
    private val elements = arrayListOf<String>()

    constructor(elements: List<String>) : this() {
        this.elements.addAll(elements)
    }

    override fun configureSharedElements(
        container: ViewGroup,
        fromView: View?,
        toView: View?,
        isPush: Boolean
    ) {
        // Each name is registered, and the change waits until a view with that name appears in the
        // incoming layout.
        elements.forEach { name ->
            addSharedElement(name)
            waitOnSharedElementNamed(name)
        }
    }

    /**
     * Null here and in getEnterTransition means only the shared elements animate.
     */
    override fun getExitTransition(
        container: ViewGroup,
        fromView: View?,
        toView: View?,
        isPush: Boolean
    ): Transition? = null

    override fun getEnterTransition(
        container: ViewGroup,
        fromView: View?,
        toView: View?,
        isPush: Boolean
    ): Transition? = null

    override fun getSharedElementTransition(
        container: ViewGroup,
        fromView: View?,
        toView: View?,
        isPush: Boolean
    ): Transition? = TransitionSet().apply {
        // Runs in sequence: fade out, then bounds, clip and transform changes together along an
        // arc, then fade in.
        ordering = TransitionSet.ORDERING_SEQUENTIAL

        addTransition(
            Fade(Fade.OUT)
        )
        addTransition(
            TransitionSet().addTransition(ChangeBounds())
                .addTransition(ChangeClipBounds())
                .addTransition(ChangeTransform())
        )
        addTransition(
            Fade(Fade.IN)
        )

        setPathMotion(ArcMotion())
    }

    override fun restoreFromBundle(bundle: Bundle) {
        super.restoreFromBundle(bundle)

        val values = bundle.getStringArrayList(Key.ELEMENTS)
        // If the bundle has no names, the names already held are kept.
        if (values != null) {
            elements.apply {
                clear()
                addAll(values)
            }
        }
    }

    override fun saveToBundle(bundle: Bundle) {
        super.saveToBundle(bundle)

        bundle.putStringArrayList(Key.ELEMENTS, elements)
    }

    private object Key {
        const val ELEMENTS = "elements"
    }
}
