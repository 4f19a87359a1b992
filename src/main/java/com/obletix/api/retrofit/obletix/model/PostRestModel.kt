package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

/**
 * REST model for post
 *
 * @property id of the post
 * @property high_priority if this post has high_priority
 * @property name of the post
 * @property content_type of the post content
 * @property content_text of the post
 * @property content_image of the post
 */
@JsonClass(generateAdapter = true)
public class PostRestModel(
  public val id: Long? = null,
  public val high_priority: Boolean? = null,
  public val name: String? = null,
  public val content_type: String? = null,
  public val content_text: String? = null,
  public val content_image: PostImageRestModel? = null
)
