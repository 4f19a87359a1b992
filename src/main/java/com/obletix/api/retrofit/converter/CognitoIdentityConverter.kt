/*
 * Converts the REST Cognito identity model into the domain identity and replaces each missing
 * field (id, token or expiry) with an empty string.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.CognitoIdentityRestModel
import com.obletix.cognito.CognitoIdentity

class CognitoIdentityConverter : Converter<CognitoIdentityRestModel, CognitoIdentity> {

    override fun convert(value: CognitoIdentityRestModel): CognitoIdentity = CognitoIdentity(
        id = value.identity_id ?: "",
        token = value.token ?: "",
        expires = value.expires_at ?: ""
    )
}
