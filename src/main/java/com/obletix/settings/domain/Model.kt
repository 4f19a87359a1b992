/*
 * Serializable settings state with a progress flag and a version string, both defaulted.
 */
package com.obletix.settings.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val version: String = ""
)
