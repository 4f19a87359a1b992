/*
 * Holds optional visible labels and a default value, both defaulting to null.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OptionsRestrictionsRestModel(
    val visible_labels: List<String>? = null,
    val default_value: String? = null
)
