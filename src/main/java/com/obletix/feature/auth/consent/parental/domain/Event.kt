package com.obletix.feature.auth.consent.parental.domain

/**
 * Inputs to the parental-consent step: the accept tap and the stored consent.
 */
sealed class Event {
    object ClickedAccept : Event()
    object CompletedSetConsentAccepted : Event()
}
