package com.obletix.legal

import kotlinx.serialization.Serializable

/**
 * One consent of the user: what it is about and the answer given.
 */
@Serializable
data class UserConsent(
    val code: UserConsentCode,
    val status: UserConsentStatus
)
