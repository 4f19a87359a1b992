/*
 * Holds a token response: id, verification count, token and refresh token, all optional.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserTokenRestModel(
    val id: String? = null,
    val verification_tries: Int? = null,
    val token: String? = null,
    val refresh_token: String? = null
)
