/*
 * Builds the response for a completed registration from the signup mutation result, putting
 * defaults in place of a missing user or token.
 */
package com.obletix.api.apollo.converter

import com.obletix.apollo.SetRegistrationCompleteMutation
import com.obletix.api.feature.response.SetRegistrationCompleteResponse
import com.obletix.api.retrofit.Converter
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.PhoneNumber
import com.obletix.user.UserProfile

class SetRegistrationCompleteResponseConverter : Converter<SetRegistrationCompleteMutation.Signup, SetRegistrationCompleteResponse> {
    override fun convert(value: SetRegistrationCompleteMutation.Signup) = SetRegistrationCompleteResponse(
        profile = when {
            // Without a user, the profile is built with only the id 0.
            value.user == null -> UserProfile(0)
            else -> value.user.parse()
        },
        token = value.token ?: ""
    )

    /**
     * An id that is not numeric falls back to 0 and a prefix that is not an integer falls back to
     * -1, e.g. "abc" gives -1. The country name is always empty.
     */
    private fun SetRegistrationCompleteMutation.User.parse() = UserProfile(
        id = id.toLongOrNull() ?: 0,
        phone = PhoneNumber(
            country = PhoneCountry(
                prefix = phoneNumberPrefix.toIntOrNull() ?: -1,
                code = phoneNumberCountryCode,
                name = ""
            ),
            number = phoneNumber ?: ""
        ),
        dateOfBirth = dateOfBirth
    )
}
