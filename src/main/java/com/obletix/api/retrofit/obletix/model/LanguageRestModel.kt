/*
 * Nullable label and value strings, both null by default, bound to JSON by Moshi.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LanguageRestModel(
        val label: String? = null,
        val value: String? = null
)
