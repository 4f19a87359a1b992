/*
 * Serializable state for loading, progress, permission and error; every field has a default, so
 * Model() is the starting state.
 */
package com.obletix.usage.stats.permission.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isDataLoaded: Boolean = false,
    val isInProgress: Boolean = false,
    val isPermissionGranted: Boolean = false,
    val error: String? = null
)
