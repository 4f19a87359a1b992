/*
 * Builds a user consent from its REST model.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.UserConsentRestModel
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus

class UserConsentConverter : Converter<UserConsentRestModel, UserConsent> {

    /**
     * The code and the status are each matched against the enum's own string field, and anything
     * unmatched becomes UNKNOWN for that field on its own.
     */
    override fun convert(value: UserConsentRestModel): UserConsent = UserConsent(
        code = UserConsentCode.values().firstOrNull { it.code == value.code } ?: UserConsentCode.UNKNOWN,
        status = UserConsentStatus.values().firstOrNull { it.status == value.status } ?: UserConsentStatus.UNKNOWN
    )
}
