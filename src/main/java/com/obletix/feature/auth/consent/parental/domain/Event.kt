package com.obletix.feature.auth.consent.parental.domain

/**
 * Inputs to the parental-consent step: the accept tap and the stored consent.
 */
sealed class Event {
    object ClickedAccept : Event()

    /**
     * The Compose screen's accept tap; the same as ClickedAccept.
     */
    object Confirm : Event()
    object CompletedSetConsentAccepted : Event()
}
