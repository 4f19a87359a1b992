/*
 * Serializable summary state: progress, and whether the last confirm failed.
 */
package com.obletix.feature.legal.privacy.summary.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val isNetworkError: Boolean = false
)
