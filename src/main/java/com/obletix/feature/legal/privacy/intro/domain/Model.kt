/*
 * Serializable intro state; its progress flag blocks repeated next taps.
 */
package com.obletix.feature.legal.privacy.intro.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false
)
