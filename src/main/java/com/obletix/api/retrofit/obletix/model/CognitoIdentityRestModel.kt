/*
 * Holds an identity id, a token and an expiry string, each nullable.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CognitoIdentityRestModel(
    val identity_id: String? = null,
    val token: String? = null,
    val expires_at: String? = null
) {
}
