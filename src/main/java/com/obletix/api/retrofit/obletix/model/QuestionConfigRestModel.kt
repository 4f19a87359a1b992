package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

/**
 * REST model for question configurations
 *
 * @property chart_question_id the id of the question that should be used for displaying charts
 */
@JsonClass(generateAdapter = true)
public class QuestionConfigRestModel(
  public val chart_question_id: Long? = null
)
