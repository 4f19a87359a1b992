/*
 * Holds four optional restriction groups, each null by default, read and written as JSON through
 * RestrictionsRestModelJsonAdapter.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class RestrictionsRestModel(
  public val numeric: NumericRestrictionsRestModel? = null,
  public val text: TextRestrictionsRestModel? = null,
  public val media: MediaRestrictionsRestModel? = null,
  public val multiple: MultipleRestrictionsRestModel? = null
)
