package com.obletix.navigation.conductor.transition

import android.app.Activity
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.obletix.navigation.conductor.delegate.DelegateNavigator

/**
 * Closes the keyboard when a screen change starts and tells the screen on top that it has focus
 * once the change is complete.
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
    ) {
        activity.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(container.windowToken, 0)
    }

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
