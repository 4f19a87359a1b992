/*
 * Error screen state: an in-progress flag and the error to display.
 */
package com.obletix.error.domain

import com.obletix.error.ErrorResult
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val error: ErrorResult = ErrorResult.Unknown()
)
