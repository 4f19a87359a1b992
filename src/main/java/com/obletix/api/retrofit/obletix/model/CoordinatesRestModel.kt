/*
 * Holds a latitude and a longitude as nullable strings.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CoordinatesRestModel(
    val lat: String? = null,
    val lng: String? = null
) {
}
