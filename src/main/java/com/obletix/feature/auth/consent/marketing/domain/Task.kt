/*
 * Sealed set of requests: submit the consent choices, ask for notification permission, navigate,
 * or log analytics. Being sealed lets a when over Task be exhaustive.
 */
package com.obletix.feature.auth.consent.marketing.domain

import com.obletix.analytics.AnalyticsEvent

sealed class Task {
    data class Submit(
        val isPhoneConsentGranted: Boolean,
        val isEmailConsentGranted: Boolean,
        val isNotificationConsentGranted: Boolean,
    ): Task()

    /**
     * Nested sealed groups let a handler match a whole family, such as any Navigate, in one
     * branch.
     */
    sealed class Notification: Task() {
        data object GetPermission: Notification()
    }

    sealed class Navigate: Task() {
        data object NextStep: Navigate()
        data object Terms: Navigate()
        data object Privacy: Navigate()
    }

    data class TrackAnalyticsEvent(val event: AnalyticsEvent): Task()
}
