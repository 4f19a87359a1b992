/*
 * Declares a sealed class whose only member is a private companion table of response fields for a
 * user object: __typename, phone number country code, a referral code, a referral scheme object
 * and the user's own referral code.
 */
package com.obletix.apollo

import com.apollographql.apollo.api.ResponseField

/**
 * The backticked name holds a dollar sign, which Kotlin allows only inside backticks.
 */
sealed class `SetReferralConfigMutation$User` {
    companion object {
        /**
         * The entries marked optional=false are non-null in the response, while referalCode and
         * referralScheme may be null. referralScheme is an object field, so a reader would read it
         * through a nested reader.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                        fieldName = "__typename",
                        responseName = "__typename",
                        arguments = null,
                        optional = false,
                        conditions = null
                ),
                ResponseField.forString(
                        fieldName = "phoneNumberCountryCode",
                        responseName = "phoneNumberCountryCode",
                        arguments = null,
                        optional = false,
                        conditions = null
                ),
                ResponseField.forString(
                        fieldName = "referalCode",
                        responseName = "referalCode",
                        arguments = null,
                        optional = true,
                        conditions = null
                ),
                ResponseField.forObject(
                        fieldName = "referralScheme",
                        responseName = "referralScheme",
                        arguments = null,
                        optional = true,
                        conditions = null
                ),
                ResponseField.forString(
                        fieldName = "ownReferalCode",
                        responseName = "ownReferalCode",
                        arguments = null,
                        optional = false,
                        conditions = null
                )
        )
    }
}
