/*
 * Serializable state whose defaults start in progress, outside navigation, with
 * Availability.Unavailable and no error.
 */
package com.obletix.app.update.domain

import com.obletix.update.Availability
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = true,
    val isInNavigation: Boolean = false,
    val availability: Availability = Availability.Unavailable,
    val error: String? = null
)
