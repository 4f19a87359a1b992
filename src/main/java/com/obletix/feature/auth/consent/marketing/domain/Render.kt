/*
 * Display snapshot of consent state; no field has a default.
 */
package com.obletix.feature.auth.consent.marketing.domain

data class Render(
    val isInProgress: Boolean,
    val isEmailConsentGranted: Boolean,
    val isPhoneConsentGranted: Boolean,
    private val isNotificationConsentGranted: Boolean,
    val error: Error?
)
