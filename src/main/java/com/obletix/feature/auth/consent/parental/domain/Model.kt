package com.obletix.feature.auth.consent.parental.domain

import kotlinx.serialization.Serializable

/**
 * isInProgress blocks repeated accept taps while consent is stored and the next step opens.
 */
@Serializable
data class Model(
    val isInProgress: Boolean = false
)
