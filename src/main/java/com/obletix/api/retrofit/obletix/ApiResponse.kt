/*
 * Typed reply envelope holding a numeric code, status and message strings, and a payload that is
 * covariant in T.
 */
package com.obletix.api.retrofit.obletix

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiResponse<out T>(
  val code: Int,
  val status: String,
  val message: String,
  val data: T
)
