/*
 * Holds one question as the API sends it, with wording, hint, type and config, response settings,
 * allowed responses and rules. Every property is nullable and defaults to null, so a missing JSON
 * field simply stays null.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the companion adapter for this class, which reads and writes these properties by
 * their snake_case names.
 */
@JsonClass(generateAdapter = true)
class QuestionRestModel(
    val id: Long? = null,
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
    val is_gallery_photo_enabled: Boolean? = null,
    val is_gallery_video_enabled: Boolean? = null
)
