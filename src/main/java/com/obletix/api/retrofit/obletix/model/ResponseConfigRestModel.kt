/*
 * Groups the two optional restriction objects for a response; either may be absent and stays null.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseConfigRestModel(
    val restrictions: RestrictionsRestModel? = null,
    val options_restrictions: OptionsRestrictionsRestModel? = null
)
