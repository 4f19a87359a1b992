/*
 * Declares the mutable registration state an implementation must store: auth step and its time,
 * phone country and number, birth date, gender and consent flags.
 */
package com.obletix.preferences.feature

import com.obletix.auth.AuthStep
import com.obletix.telephony.PhoneCountry
import com.obletix.user.UserGender

import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

interface RegistrationPreferences {
    var step: AuthStep
    var timestamp: OffsetDateTime
    var isNewUser: Boolean
    var isParentalConsentAccepted: Boolean?

    var isRetryAvailable: Boolean

    var country: PhoneCountry
    var phone: String

    var dob: LocalDate
    var gender: UserGender

    /**
     * Returns to the landing step, stamped now; isNewUser and gender keep their values.
     */
    fun reset() {
        step = AuthStep.LANDING
        timestamp = OffsetDateTime.now()
        isRetryAvailable = true

        country = PhoneCountry.EMPTY
        phone = ""

        dob = LocalDate.now()
        isParentalConsentAccepted = false
    }
}
