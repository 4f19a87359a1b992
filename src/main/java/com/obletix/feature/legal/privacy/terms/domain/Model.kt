/*
 * Serializable terms and privacy screen state: only a progress flag, off by default.
 */
package com.obletix.feature.legal.privacy.terms.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false
)
