/*
 * Pairs a display label with its value for one allowed response; both are nullable.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseRestModel(
    val label: String? = null,
    val value: String? = null
)
