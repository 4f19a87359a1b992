package com.obletix.user.response

import com.obletix.api.ApiTokenState
import com.obletix.user.UserProfile

/**
 * The signed-in user's token, its state and the profile that was created.
 */
data class CreateUserProfileResponse(
    val token: String,
    val tokenState: ApiTokenState,
    val user: UserProfile
)
