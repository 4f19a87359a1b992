/*
 * Data class holding a nullable orientation and a nullable gallery flag, each null by default,
 * bound through Moshi.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaRestrictionsRestModel(
        val orientation: String? = null,
        val is_gallery_enabled: Boolean? = null
)
