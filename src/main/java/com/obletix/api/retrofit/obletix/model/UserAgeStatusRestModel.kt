package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

/**
 * status defaults to null, so an empty JSON object still parses.
 */
@JsonClass(generateAdapter = true)
class UserAgeStatusRestModel(
  /**
   * Current user age status
   */
  val status: String? = null
)
