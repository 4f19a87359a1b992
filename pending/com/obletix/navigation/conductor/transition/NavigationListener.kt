package com.obletix.navigation.conductor.transition

import android.app.Activity
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.obletix.navigation.conductor.delegate.DelegateNavigator

/**
 * Tells the screen on top that it has focus once a screen change is complete.
 */
internal class NavigationListener(
    private val activity: Activity,
    private val navigator: DelegateNavigator
) : ControllerChangeHandler.ControllerChangeListener {

    override fun onChangeStarted(
        to: Controller?,
        from: Controller?,
        isPush: Boolean,
        container: ViewGroup,
        handler: ControllerChangeHandler
    ) = Unit

    override fun onChangeCompleted(
        to: Controller?,
        from: Controller?,
        isPush: Boolean,
        container: ViewGroup,
        handler: ControllerChangeHandler
    ) {
        navigator.focus()
    }
}
