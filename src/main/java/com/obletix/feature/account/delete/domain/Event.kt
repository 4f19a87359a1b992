package com.obletix.feature.account.delete.domain

import com.obletix.feature.account.delete.domain.data.AccountDeleteError

/**
 * Clicks come from the screen view; completions, the loaded settings and errors from
 * AccountDeleteEffect.
 */
sealed class Event {

    sealed class Click : Event() {
        object Confirm : Click()
        object Logout : Click()
        object Dismiss : Click()
    }

    sealed class Complete : Event() {
        object Delete : Complete()
        object Logout : Complete()
    }

    data class DataLoaded(val isLogoutVisible: Boolean) : Event()

    data class Error(val error: AccountDeleteError) : Event()
}
