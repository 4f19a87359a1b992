/*
 * Serializable state: whether a request is running, and the error to show, if any.
 */
package com.obletix.feature.location.permission.domain

import com.obletix.feature.location.permission.domain.error.LocationPermissionError

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val error: LocationPermissionError? = null
)
