/*
 * Holds nullable token_status and required_action strings for Moshi's generated adapter.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserCheckRestModel(
  val token_status: String? = null,
  val required_action: String? = null
)
