/*
 * Events for the activity list: load results, refresh, tab selection, errors and payment-hint
 * clicks, grouped in sealed subclasses so a `when` over them can be exhaustive.
 */
package com.obletix.feature.activity.list.domain

import com.obletix.repository.RepositoryError

sealed class Event {
    data class InitComplete(val isPaymentHintVisible: Boolean) : Event()

    data class DataChanged(val activity: List<UserActivityCard>) : Event()

    data class ErrorTriggered(val error: UserActivityError) : Event()

    sealed class Refresh : Event() {
        object Request : Refresh()

        object Complete : Refresh()
    }

    object RefreshComplete : Event()

    data class SelectTab(val tab: Tab) : Event()

    /**
     * Carries a raw RepositoryError, unlike ErrorTriggered, which carries a UserActivityError.
     */
    sealed class Error : Event() {
        data class Trigger(val error: RepositoryError) : Error()
    }

    sealed class Click : Event() {
        object PaymentHint: Click()

        object DismissPaymentHint: Click()
    }
}
