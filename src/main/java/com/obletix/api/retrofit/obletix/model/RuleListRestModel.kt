/*
 * Holds an optional name-to-rule map plus single other, empty and fallback rules, all null by
 * default.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class RuleListRestModel(
  public val values: Map<String, RuleRestModel>? = null,
  public val other: RuleRestModel? = null,
  public val empty: RuleRestModel? = null,
  public val fallback: RuleRestModel? = null
)
