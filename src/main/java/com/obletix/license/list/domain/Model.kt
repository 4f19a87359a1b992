/*
 * Serializable screen state: loading, progress and navigation flags plus the licenses to show,
 * defaulting to empty.
 */
package com.obletix.license.list.domain

import com.obletix.legal.LicenseDetails
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isDataLoaded: Boolean = false,
    val isInProgress: Boolean = false,
    val isInNavigation: Boolean = false,
    val values: List<LicenseDetails> = listOf(),
)
