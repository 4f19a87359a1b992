/*
 * Holds an optional chart image for a survey question, mapped to JSON by Moshi.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SurveyQuestionChartRestModel(
    val image: MediaImageRestModel? = null
)
