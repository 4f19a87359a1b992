/*
 * Serializable screen state whose defaulted fields let Model() be built without arguments.
 */
package com.obletix.feature.settings.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInNavigation: Boolean = false,
    val version: String = ""
)
