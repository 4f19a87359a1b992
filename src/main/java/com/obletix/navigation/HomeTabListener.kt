/*
 * Callback contract for switching the selected home tab to the given HomeTab value.
 */
package com.obletix.navigation

interface HomeTabListener {
    fun setTab(tab: HomeTab)
}
