/*
 * Holds the phone number with its country, date of birth, gender and five consent flags for a
 * registration-complete request; each flag is nullable, so it may be left unset.
 */
package com.obletix.api.feature.request

import com.obletix.telephony.PhoneCountry
import com.obletix.user.UserGender
import java.time.LocalDate

data class SetRegistrationCompleteRequest(
    val country: PhoneCountry,
    val phone: String,
    val dob: LocalDate,
    val gender: UserGender,
    val isMarketingConsentAccepted: Boolean?,
    val isMarketingEmailConsentAccepted: Boolean?,
    val isMarketingSMSConsentAccepted: Boolean?,
    val isNotificationConsentAccepted: Boolean?,
    val isParentalConsentAccepted: Boolean?
)
