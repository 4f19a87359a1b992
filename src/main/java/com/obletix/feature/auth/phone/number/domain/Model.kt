/*
 * Immutable, serializable state for a phone-number form, whose defaults mean nothing is loaded,
 * pending, submittable, entered or failed.
 */
package com.obletix.feature.auth.phone.number.domain

import com.obletix.feature.auth.phone.number.domain.data.AuthError
import com.obletix.telephony.PhoneCountry
import kotlinx.serialization.Serializable

/**
 * For this to compile, PhoneCountry and AuthError must also be serializable.
 */
@Serializable
data class Model(
    val isDataLoaded: Boolean = false,
    val isInProgress: Boolean = false,
    val isSubmitEnabled: Boolean = false,
    val country: PhoneCountry = PhoneCountry.EMPTY,
    val phone: String = "",
    val error: AuthError? = null
)
