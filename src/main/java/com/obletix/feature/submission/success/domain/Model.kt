package com.obletix.feature.submission.success.domain

import kotlinx.serialization.Serializable

/**
 * The survey just submitted, and whether the explanation of what happens next is open.
 */
@Serializable
data class Model(
    val survey: SurveyState,
    val isExplanationVisible: Boolean = false,
    val isInNavigation: Boolean = false
)
