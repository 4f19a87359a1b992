/*
 * Serializable state holding progress and navigation flags, three consent flags and an optional
 * error.
 */
package com.obletix.feature.auth.consent.marketing.domain

import kotlinx.serialization.Serializable

/**
 * All fields default, so Model() is an all-false, error-free state.
 */
@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val isInNavigation: Boolean = false,
    val isPhoneConsentGranted: Boolean = false,
    val isEmailConsentGranted: Boolean = false,
    val isNotificationConsentGranted: Boolean = false,
    val error: Error? = null
)
