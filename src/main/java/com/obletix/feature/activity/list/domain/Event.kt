package com.obletix.feature.activity.list.domain

sealed class Event {
    data class InitComplete(val isPaymentHintVisible: Boolean) : Event()

    data class DataChanged(val activity: List<UserActivityCard>) : Event()

    data class ErrorTriggered(val error: UserActivityError) : Event()

    object Refresh : Event()

    object RefreshComplete : Event()

    /**
     * User clicks share one sealed parent, so they can be matched together.
     */
    sealed class Click : Event() {
        object PaymentHint: Click()

        object DismissPaymentHint: Click()
    }
}
