/*
 * Moshi-read image reference: an optional URL with optional width and height.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MediaImageRestModel(
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null
)
