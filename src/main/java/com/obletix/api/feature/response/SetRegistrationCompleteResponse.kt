/*
 * Pairs a user profile with a token string in one response object.
 */
package com.obletix.api.feature.response

import com.obletix.user.UserProfile

data class SetRegistrationCompleteResponse(
    val profile: UserProfile,
    val token: String
)
