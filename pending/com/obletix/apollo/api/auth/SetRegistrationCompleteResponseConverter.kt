/*
 * Maps the signup payload of the registration-complete mutation into a
 * SetRegistrationCompleteResponse, with parse turning its user into a UserProfile and the token
 * kept as a string. Values that are missing or fail to parse fall back to defaults instead of
 * failing.
 */
package com.obletix.apollo.api.auth

import com.obletix.api.feature.response.SetRegistrationCompleteResponse
import com.obletix.apollo.SetRegistrationCompleteMutation
import com.obletix.api.retrofit.Converter
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.PhoneNumber
import com.obletix.user.UserProfile

class SetRegistrationCompleteResponseConverter :
    Converter<SetRegistrationCompleteMutation.Signup, SetRegistrationCompleteResponse> {

    override fun convert(value: SetRegistrationCompleteMutation.Signup): SetRegistrationCompleteResponse {
        // A missing user gives a profile built from id 0 alone, and a missing token gives an empty
        // string.
        val profile = value.user?.let { parse(it) } ?: UserProfile(id = 0L)
        val token = value.token ?: ""
        return SetRegistrationCompleteResponse(
            user = profile,
            token = token
        )
    }

    private fun parse(user: SetRegistrationCompleteMutation.User): UserProfile = with(user) {
        UserProfile(
            id = id.toLongOrNull() ?: 0L,
            phone = PhoneNumber(
                country = PhoneCountry(
                    code = phoneNumberPrefix.toIntOrNull() ?: -1,
                    region = phoneNumberCountryCode,
                    name = ""
                ),
                number = phoneNumber ?: ""
            ),
            dob = dateOfBirth
        )
    }
}
