package com.obletix.api.feature.response

/**
 * Outcome of asking for a verification code for a phone number.
 */
sealed class GetVerificationCodeResponse {

    data class Success(
        val isNewUser: Boolean,
        val isRetryAvailable: Boolean
    ) : GetVerificationCodeResponse()

    object Blocked : GetVerificationCodeResponse()

    object Error : GetVerificationCodeResponse()

    object InvalidNumber : GetVerificationCodeResponse()

    object RetryCooldown : GetVerificationCodeResponse()

    object RetryLimitReached : GetVerificationCodeResponse()
}
