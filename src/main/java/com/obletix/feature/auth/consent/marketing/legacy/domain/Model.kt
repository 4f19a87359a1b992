package com.obletix.feature.auth.consent.marketing.legacy.domain

import com.obletix.api.ApiError
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so Model() starts idle with marketing not accepted.
 */
@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val isMarketingAccepted: Boolean = false,
    val error: ApiError? = null
)
