/*
 * Describes one survey as received from the API. It covers payout, quota, media counts and quality
 * settings, plus nested configuration, visibility, submission and question models. Every property
 * is nullable and defaults to null.
 */
package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SurveyRestModel(
    val id: Long? = null,
    val type: String? = null,
    val created_at: String? = null,
    val high_priority: Boolean? = null,
    val name: String? = null,
    val summary: String? = null,
    val description: String? = null,
    val image_url: String? = null,
    val payout_value: Double? = null,
    val payout_currency: String? = null,
    val payout_currency_symbol: String? = null,
    val for_payment: Boolean? = null,
    val total_quota: Int? = null,
    val quota_remaining: Int? = null,
    val videos_count: Int? = null,
    val images_count: Int? = null,
    val duration_time: Int? = null,
    val image_quality: String? = null,
    val video_quality: String? = null,
    val configuration: SurveyConfigurationRestModel? = null,
    val visibility: SurveyVisibilityRestModel? = null,
    val user_submission: SubmissionRestModel? = null,
    val questions: List<QuestionRestModel>? = null
)
