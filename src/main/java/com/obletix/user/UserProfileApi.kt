package com.obletix.user

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.legal.UserConsent
import com.obletix.telephony.PhoneNumber
import com.obletix.user.response.CreateUserProfileResponse
import java.time.LocalDate

/**
 * Creates the user's profile at sign-up, with the consents that the user gave.
 */
interface UserProfileApi {

    suspend fun create(
        number: PhoneNumber,
        birthday: LocalDate,
        gender: UserGender,
        consents: List<UserConsent>
    ): Either<ApiError, CreateUserProfileResponse>
}
