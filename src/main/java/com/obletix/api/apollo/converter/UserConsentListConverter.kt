/*
 * Converts the consent list query data into UserConsent objects, passing each code string and
 * status enum through its own helper converter.
 */
package com.obletix.api.apollo.converter

import com.obletix.apollo.GetUserConsentListQuery
import com.obletix.apollo.type.ConsentStatusEnum
import com.obletix.api.retrofit.Converter
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus

class UserConsentListConverter : Converter<GetUserConsentListQuery.Data, List<UserConsent>> {
    private val code: Converter<String, UserConsentCode> = UserConsentCodeConverter()
    private val status: Converter<ConsentStatusEnum, UserConsentStatus> = UserConsentStatusConverter()

    /**
     * A missing viewer or consents list yields an empty list rather than null. Otherwise the
     * output keeps the order of the query's consents.
     */
    override fun convert(value: GetUserConsentListQuery.Data) =
        value.viewer?.consents?.map { consent ->
            UserConsent(
                code = code.convert(consent.consentCode),
                status = status.convert(consent.status)
            )
        } ?: emptyList()
}
