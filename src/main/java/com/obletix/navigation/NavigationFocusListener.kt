/*
 * A single callback, onFocused, for code that reacts to gaining focus.
 */
package com.obletix.navigation

interface NavigationFocusListener {
    fun onFocused()
}
