/*
 * Every state carries tab and isInRefresh, so the screen can keep its tab row and refresh spinner
 * while the content changes. Result subtypes fix their tab by type.
 */
package com.obletix.feature.activity.list.domain

/**
 * What the Compose activity list draws: the selected tab and the refresh spinner in every state,
 * with the state's own content.
 */
sealed class Render {
    abstract val tab: Tab
    abstract val isInRefresh: Boolean

    data class Loading(override val tab: Tab, override val isInRefresh: Boolean = false) : Render()

    data class Empty(override val tab: Tab, override val isInRefresh: Boolean = false) : Render()

    data class Error(
        override val tab: Tab,
        override val isInRefresh: Boolean = false,
        val error: Throwable
    ) : Render()

    /**
     * Results split by tab. History and Payments each report their own tab, so a result's data and
     * its tab cannot disagree.
     */
    sealed class Result : Render() {
        abstract val activity: List<UserActivityCard>

        data class History(
            override val activity: List<UserActivityCard>,
            override val isInRefresh: Boolean = false
        ) : Result() {
            // This is a getter and not a constructor property, so copy, equals and toString leave
            // it out.
            override val tab: Tab get() = Tab.History
        }

        data class Payments(
            override val activity: List<UserActivityCard>,
            override val isInRefresh: Boolean = false
        ) : Result() {
            override val tab: Tab get() = Tab.Payments
        }
    }
}
