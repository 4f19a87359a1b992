/*
 * Request body carrying a single date_of_birth string as a JSON object.
 */
package com.obletix.api.retrofit.obletix.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetUserAgeRequest(
    val date_of_birth: String
)
