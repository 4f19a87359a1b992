package com.obletix.survey

import kotlinx.serialization.Serializable

@Serializable
data class SurveyQuota(
    val remaining: Int = 0,
    val total: Int = 0
) {
    val available: Int
        get() = remaining
}
