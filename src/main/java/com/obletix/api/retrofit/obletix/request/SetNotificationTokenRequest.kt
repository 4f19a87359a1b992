/*
 * Request body that nests a notification token under authorization_token, with provider and
 * platform fields beside it.
 */
package com.obletix.api.retrofit.obletix.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetNotificationTokenRequest(
    val authorization_token: Request
) {
    @JsonClass(generateAdapter = true)
    class Request(
        val token: String,
        val provider: String,
        val platform: String
    )

    /**
     * Callers pass only the token, and provider and platform are filled with fixed values.
     */
    constructor(token: String) : this(
        Request(
            token = token,
            provider = "firebase",
            platform = "android"
        )
    )
}
