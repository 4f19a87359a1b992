/*
 * Serializable country-and-number pair whose defaults, PhoneCountry.EMPTY and an empty string,
 * allow construction with no arguments.
 */
package com.obletix.telephony

import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumber(
    val country: PhoneCountry = PhoneCountry.EMPTY,
    val number: String = ""
)
