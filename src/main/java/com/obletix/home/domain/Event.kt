/*
 * Closed set of home screen inputs; InitComplete delivers the starting badge set, and the others
 * change one tab or trigger feedback.
 */
package com.obletix.home.domain

import com.obletix.navigation.HomeTab

sealed class Event {
    data class InitComplete(val badges: Set<HomeTab>) : Event()

    data class TabSelected(val tab: HomeTab) : Event()
    data class ShowBadge(val tab: HomeTab) : Event()
    data class DismissBadge(val tab: HomeTab) : Event()

    object ScheduleFeedback : Event()
    object DisplayFeedback : Event()
}
