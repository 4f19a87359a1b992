package com.obletix.feature.auth.verification.request.domain

import com.obletix.telephony.CountryCode
import kotlinx.serialization.Serializable

/**
 * The phone number form: still loading its initial country, or holding what the user entered.
 */
@Serializable
internal sealed class DataState {
    @Serializable
    data object Loading : DataState()

    @Serializable
    data class Modified(val country: CountryCode, val phone: String) : DataState()
}
