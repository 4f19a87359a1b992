/*
 * Maps the GraphQL consent status onto the app's consent status.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.retrofit.Converter
import com.obletix.apollo.type.ConsentStatusEnum
import com.obletix.legal.UserConsentStatus

class UserConsentStatusConverter : Converter<ConsentStatusEnum, UserConsentStatus> {

    /**
     * Each constant has its own branch and there is no else; UNKNOWN__ becomes UNKNOWN, so every
     * input gives a status.
     */
    override fun convert(value: ConsentStatusEnum): UserConsentStatus = when (value) {
        ConsentStatusEnum.AGREED -> UserConsentStatus.AGREED
        ConsentStatusEnum.REJECTED -> UserConsentStatus.REJECTED
        ConsentStatusEnum.UNKNOWN__ -> UserConsentStatus.UNKNOWN
    }
}
