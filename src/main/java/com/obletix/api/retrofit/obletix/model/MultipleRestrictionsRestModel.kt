/*
 * Carries nullable min, max and exclusive_answers, each null by default, for Moshi JSON binding.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MultipleRestrictionsRestModel(
        val min: Int? = null,
        val max: Int? = null,
        val exclusive_answers: List<String>? = null
)
