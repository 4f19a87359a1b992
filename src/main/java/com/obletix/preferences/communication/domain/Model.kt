/*
 * Serializable state holding email and phone permission flags, loading flags and an optional
 * error.
 */
package com.obletix.preferences.communication.domain

import com.obletix.error.ErrorResult
import kotlinx.serialization.Serializable

/**
 * Defaults describe a fresh instance: in progress, not yet loaded, both channels off, no error.
 */
@Serializable
data class Model(
    val isDataLoaded: Boolean = false,
    val isInProgress: Boolean = true,
    val isEmailAllowed: Boolean = false,
    val isPhoneAllowed: Boolean = false,
    val error: ErrorResult? = null
)
