package com.obletix.api.feature.response

/**
 * Result of checking a verification code, with the user id and the tokens it yields.
 */
data class SetVerificationCodeResponse(
    val isCodeValid: Boolean,
    val user: Long,
    val token: String,
    val refreshToken: String
)
