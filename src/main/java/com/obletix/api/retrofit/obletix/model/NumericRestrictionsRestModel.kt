/*
 * Holds optional numeric bounds and a decimal count, each defaulting to null.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NumericRestrictionsRestModel(
    val min: Float? = null,
    val max: Float? = null,
    val decimals: Int? = null
)
