/*
 * Converts the verification code mutation result into a response, using 0 for a missing user id
 * and empty strings for missing tokens.
 */
package com.obletix.api.apollo.converter

import com.obletix.apollo.SetVerificationCodeMutation
import com.obletix.api.feature.response.SetVerificationCodeResponse
import com.obletix.api.retrofit.Converter

class SetVerificationCodeResponseConverter : Converter<SetVerificationCodeMutation.VerificationCode, SetVerificationCodeResponse> {
    override fun convert(value: SetVerificationCodeMutation.VerificationCode) = SetVerificationCodeResponse(
        isCodeValid = value.verifySuccess,
        user = when {
            // A null userId gives 0, and any other value goes through toLong.
            value.userId == null -> 0
            else -> value.userId.toLong()
        },
        token = value.token ?: "",
        refreshToken = value.refreshToken ?: ""
    )
}
