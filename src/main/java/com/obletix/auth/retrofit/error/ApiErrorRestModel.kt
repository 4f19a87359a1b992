/*
 * Describes an API error body: every field is nullable, and data.errors maps each field name to
 * its messages.
 */
package com.obletix.auth.retrofit.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiErrorRestModel(val code: String?, val status: String?, val message: String?, val data: Response?) {

    @JsonClass(generateAdapter = true)
    data class Response(val errors: Map<String , List<String>>?)
}
