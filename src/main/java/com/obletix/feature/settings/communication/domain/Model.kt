/*
 * Kotlinx-serializable loading flags of the communication settings screen.
 */
package com.obletix.feature.settings.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isLoading: Boolean = false,
    val isDataLoaded: Boolean = false
)
