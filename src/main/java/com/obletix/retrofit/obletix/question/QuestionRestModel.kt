/*
 * Holds one question as received from the REST API. It is a Moshi data class whose only required
 * value is the numeric id. Every other property is nullable and defaults to null, so JSON that
 * omits a key still decodes.
 */
package com.obletix.retrofit.obletix.question

import com.squareup.moshi.JsonClass
import com.obletix.api.retrofit.obletix.model.QuestionConfigRestModel
import com.obletix.api.retrofit.obletix.model.ResponseConfigRestModel
import com.obletix.api.retrofit.obletix.model.ResponseRestModel
import com.obletix.api.retrofit.obletix.model.RuleListRestModel

/**
 * generateAdapter = true pairs this class with QuestionRestModelJsonAdapter, which mirrors this
 * constructor's parameter order.
 */
@JsonClass(generateAdapter = true)
data class QuestionRestModel(
    val id: Long,
    val created_at: String? = null,
    val order: Int? = null,
    val hint: String? = null,
    val question: String? = null,
    val question_type: String? = null,
    val question_config: QuestionConfigRestModel? = null,
    val response_type: String? = null,
    val response_config: ResponseConfigRestModel? = null,
    val required: Boolean? = null,
    val allow_other: Boolean? = null,
    val other_label: String? = null,
    val allowed_responses: List<ResponseRestModel>? = null,
    val force_validation: Boolean? = null,
    val rules: RuleListRestModel? = null,
    val image_quality: String? = null,
    val video_quality: String? = null
)
