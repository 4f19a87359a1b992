/*
 * Request body carrying a required, non-null refresh token string.
 */
package com.obletix.auth.retrofit.obletix.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class GetAuthTokenRequest(
  public val refresh_token: String,
)
