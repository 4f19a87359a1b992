/*
 * Describes a survey location; all five properties are nullable and default to null.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SurveyLocationRestModel(
    val id: String? = null,
    val name: String? = null,
    val details: String? = null,
    val radius: String? = null,
    val coordinates: CoordinatesRestModel? = null
)
