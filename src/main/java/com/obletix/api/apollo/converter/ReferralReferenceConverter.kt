/*
 * Turns a referred user from the user activity query into a referral reference; a missing phone
 * number becomes an empty string.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.GetUserActivityQuery
import com.obletix.api.retrofit.Converter
import com.obletix.referral.ReferralReference

class ReferralReferenceConverter : Converter<GetUserActivityQuery.ReferredUser, ReferralReference> {

    override fun convert(value: GetUserActivityQuery.ReferredUser) = ReferralReference(
        prefix = value.phoneNumberPrefix,
        phone = value.phoneNumber ?: ""
    )
}
