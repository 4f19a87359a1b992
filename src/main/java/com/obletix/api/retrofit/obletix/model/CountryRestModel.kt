/*
 * Holds a country's label and value as nullable strings, both defaulting to null.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CountryRestModel(
    val label: String? = null,
    val value: String? = null
)
