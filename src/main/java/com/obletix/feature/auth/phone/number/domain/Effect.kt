/*
 * Requests from the update function to its effect handlers. The update function compares
 * CompletedValidatePhoneNumber.query against the current input to decide whether a
 * ValidatePhoneNumber result still applies.
 */
package com.obletix.feature.auth.phone.number.domain

import com.obletix.telephony.PhoneCountry

sealed class Effect {

    object LoadData : Effect()

    object GetCountry : Effect()
    data class ValidatePhoneNumber(val country: PhoneCountry, val phone: String) : Effect()
    data class GetVerificationCode(val country: PhoneCountry, val phone: String) : Effect()

    object NavigateToNextStep : Effect()
    object NavigateToContactSupport: Effect()
}
