/*
 * Carries a country and number together with whether they passed validation.
 */
package com.obletix.telephony

data class PhoneValidationResult(
    val country: PhoneCountry,
    val number: String,
    val isValid: Boolean
)
