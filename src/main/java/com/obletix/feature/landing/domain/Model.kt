/*
 * Serializable landing state; its progress flag blocks repeated start taps.
 */
package com.obletix.feature.landing.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false
)
