package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

/**
 * REST model for a post image
 *
 * @property thumbnail reference to the thumbnail image
 * @property full reference to the full image
 */
@JsonClass(generateAdapter = true)
public class PostImageRestModel(
  public val thumbnail: MediaImageRestModel? = null,
  public val full: MediaImageRestModel? = null
)
