/*
 * Taps on the screen's three buttons: dismiss, connect and disable.
 */
package com.obletix.feature.payment.missing.domain

sealed class Event {
    sealed class Click : Event() {
        object Dismiss : Click()
        object Connect : Click()
        object Disable : Click()
    }
}
