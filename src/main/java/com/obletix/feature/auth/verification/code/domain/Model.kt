/*
 * Holds an immutable, serializable snapshot of a phone number, its country, loading and progress
 * flags, retry availability, a timer value and an optional error.
 */
package com.obletix.feature.auth.verification.code.domain

import com.obletix.feature.auth.verification.code.domain.data.AuthError
import com.obletix.telephony.PhoneCountry
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so Model() is a not-loaded, idle state with an empty phone, zero
 * timer and no error; changed states can be derived with copy.
 */
@Serializable
data class Model(
    val isDataLoaded: Boolean = false,
    val isInProgress: Boolean = false,
    val country: PhoneCountry = PhoneCountry.EMPTY,
    val phone: String = "",
    val isRetryAvailable: Boolean = false,
    val timer: Long = 0L,
    val error: AuthError? = null
)
