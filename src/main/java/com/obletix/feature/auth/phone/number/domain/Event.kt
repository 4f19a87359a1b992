/*
 * Inputs to the update function: user edits, clicks, effect completions and failures.
 * CompletedValidatePhoneNumber pairs the checked query with the possibly reformatted result, each
 * as country and phone, so stale answers can be told apart from current ones.
 */
package com.obletix.feature.auth.phone.number.domain

import com.obletix.feature.auth.phone.number.domain.data.AuthError
import com.obletix.telephony.PhoneCountry

sealed class Event {

    data class UpdatedCountry(val value: PhoneCountry) : Event()
    data class UpdatedPhoneNumber(val value: String) : Event()

    object ClickedGetCountry : Event()
    object ClickedSubmit : Event()
    object ClickedContactSupport : Event()

    data class CompletedLoadData(val country: PhoneCountry, val phone: String) : Event()
    data class CompletedValidatePhoneNumber(val query: Pair<PhoneCountry, String>, val result: Pair<PhoneCountry, String>, val isValid: Boolean) : Event()
    data class CompletedGetVerificationCode(val isNewUser: Boolean) : Event()

    data class Error(val error: AuthError) : Event()
}
