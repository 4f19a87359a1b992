/*
 * Models an API error body; every field is nullable, so missing keys decode to null, and field
 * errors nest under data.
 */
package com.obletix.api.retrofit.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiErrorRestModel(
        val code: String?,
        val status: String?,
        val message: String?,
        val data: Response?
) {
    @JsonClass(generateAdapter = true)
    data class Response(val errors: Map<String, List<String>>?)
}
