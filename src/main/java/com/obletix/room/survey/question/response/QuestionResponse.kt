/*
 * Holds one survey question's response settings as an immutable value: a required type string and
 * mandatory flag, with nullable groups for label and URL, image, video, "other" option and min/max
 * validation settings.
 */
package com.obletix.room.survey.question.response

import com.obletix.media.MediaOrientation

/**
 * As a data class, its equals, hashCode and copy cover every field, nullable validation settings
 * included.
 */
data class QuestionResponse(
    val response_type: String,
    val response_is_mandatory: Boolean,
    val response_label: String?,
    val response_url: String?,

    val image_instructions: String?,
    val image_quality: String?,

    val video_instructions: String?,
    val video_quality: String?,

    val option_is_other_enabled: Boolean?,
    val option_other_label: String?,

    val validation_image_orientation: MediaOrientation?,
    val validation_image_gallery: Boolean?,

    val validation_video_orientation: MediaOrientation?,
    val validation_video_gallery: Boolean?,

    val validation_decimal_min: Float?,
    val validation_decimal_max: Float?,
    val validation_decimal_precision: Int?,

    val validation_number_min: Int?,
    val validation_number_max: Int?,

    val validation_options_min: Int?,
    val validation_options_max: Int?,

    val validation_text_min_words: Int?,
    val validation_text_max_words: Int?
)
