/*
 * Translates the login mutation's status into a verification-code response, folding both blocked
 * statuses into Blocked and splitting success by new or existing user. A missing login payload
 * yields Error before the status is read.
 */
package com.obletix.api.apollo.converter

import com.obletix.apollo.GetVerificationCodeMutation
import com.obletix.api.feature.response.GetVerificationCodeResponse
import com.obletix.apollo.type.LoginStatusEnum
import com.obletix.api.retrofit.Converter
import kotlin.NotImplementedError

class GetVerificationCodeResponseConverter : Converter<GetVerificationCodeMutation.Data, GetVerificationCodeResponse> {

    override fun convert(value: GetVerificationCodeMutation.Data): GetVerificationCodeResponse {
        val login = value.login ?: return GetVerificationCodeResponse.Error
        return when (login.status) {
            LoginStatusEnum.INVALID_NUMBER -> GetVerificationCodeResponse.InvalidNumber
            LoginStatusEnum.RETRY_EXCEEDED -> GetVerificationCodeResponse.RetryLimitReached
            LoginStatusEnum.RETRY_TIMEOUT -> GetVerificationCodeResponse.RetryCooldown
            LoginStatusEnum.BLOCKED -> GetVerificationCodeResponse.Blocked
            LoginStatusEnum.BLOCKED_COUNTRY -> GetVerificationCodeResponse.Blocked
            // Retry is offered only when hasVerificationTries is exactly true, so a null value
            // counts the same as false.
            LoginStatusEnum.EXISTING_USER -> GetVerificationCodeResponse.Success(
                isNewUser = false,
                isRetryAvailable = login.hasVerificationTries == true
            )
            LoginStatusEnum.NEW_USER -> GetVerificationCodeResponse.Success(
                isNewUser = true,
                isRetryAvailable = login.hasVerificationTries == true
            )
            // These two statuses throw NotImplementedError, an Error rather than an Exception,
            // instead of producing a response.
            LoginStatusEnum.MUST_UPGRADE, LoginStatusEnum.UNKNOWN__ -> throw NotImplementedError()
        }
    }

}
