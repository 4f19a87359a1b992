/*
 * Holds an optional string list add and an optional string action, both null by default.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class RuleRestModel(
  public val add: List<String>? = null,
  public val action: String? = null
)
