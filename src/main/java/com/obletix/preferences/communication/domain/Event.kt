package com.obletix.preferences.communication.domain

import com.obletix.error.ErrorResult

/**
 * Events from the screen view and from the effect results.
 */
sealed class Event {
    object NavigateBack : Event()
    data class EmailToggle(val isAllowed: Boolean) : Event()
    data class PhoneToggle(val isAllowed: Boolean) : Event()
    data class DataLoadComplete(val isEmailAllowed: Boolean, val isPhoneAllowed: Boolean) : Event()
    data class Error(val error: ErrorResult) : Event()
}
