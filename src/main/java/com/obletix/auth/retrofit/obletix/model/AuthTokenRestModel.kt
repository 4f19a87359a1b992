/*
 * Holds an optional token string that defaults to null.
 */
package com.obletix.auth.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class AuthTokenRestModel(
  public val token: String? = null,
)
