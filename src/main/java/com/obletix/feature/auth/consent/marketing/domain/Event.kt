/*
 * Events of the marketing-consent flow, grouped into sealed subclasses for navigation, consent
 * toggles, notification permission, errors and submission, so a when over Event can be exhaustive.
 */
package com.obletix.feature.auth.consent.marketing.domain

internal sealed class Event {
    sealed class Navigate: Event() {
        data object Privacy: Navigate()
        data object Terms: Navigate()
    }

    sealed class Marketing: Event() {
        data class Email(
            val isEnabled: Boolean
        ): Marketing()

        data class Phone(
            val isEnabled: Boolean
        ): Marketing()
    }

    sealed class Notification: Event() {
        data class Permission(
            val isGranted: Boolean
        ): Notification()
    }

    /**
     * Because this subclass is named Error, it shadows the domain Error within Event, so Trigger
     * spells out its full package name.
     */
    sealed class Error: Event() {
        data class Trigger(
            val error: com.obletix.feature.auth.consent.marketing.domain.Error
        ): Error()

        data object Dismiss: Error()
    }

    sealed class Submit: Event() {
        data object Trigger: Submit()

        data object Complete: Submit()
    }

    data object Resume: Event()
}
