/*
 * Serializable screen state: the progress flag and the last failure message, null when none.
 */
package com.obletix.feature.legal.consent.parental.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val error: String? = null
)
