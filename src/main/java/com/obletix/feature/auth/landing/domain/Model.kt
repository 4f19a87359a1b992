/*
 * Serializable landing screen state, whose defaults mean a fresh Model is not in progress and has
 * an Unknown flavour.
 */
package com.obletix.feature.auth.landing.domain

import com.obletix.feature.auth.landing.domain.data.ApplicationFlavour

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val flavour: ApplicationFlavour = ApplicationFlavour.Unknown
)
