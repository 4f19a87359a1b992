package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so either key may be absent.
 */
@JsonClass(generateAdapter = true)
class UserConsentRestModel(
  /**
   * Consent code
   */
  val code: String? = null,
  /**
   * Current consent status
   */
  val status: String? = null
)
