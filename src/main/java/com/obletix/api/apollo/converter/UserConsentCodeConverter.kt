/*
 * Looks up a consent code by its code string and falls back to UNKNOWN when none matches exactly.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.retrofit.Converter
import com.obletix.legal.UserConsentCode

class UserConsentCodeConverter : Converter<String, UserConsentCode> {

    override fun convert(value: String): UserConsentCode = UserConsentCode.values().firstOrNull { it.code == value } ?: UserConsentCode.UNKNOWN
}
