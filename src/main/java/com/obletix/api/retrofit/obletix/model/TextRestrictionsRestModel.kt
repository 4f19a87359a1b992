/*
 * Moshi-parsed min and max text bounds; either one is null when the JSON omits it.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TextRestrictionsRestModel(
    val min: Int? = null,
    val max: Int? = null
)
