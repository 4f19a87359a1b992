/*
 * Serializable approval state; a new model starts with work in progress.
 */
package com.obletix.feature.submission.approval.domain

import kotlinx.serialization.Serializable

@Serializable
internal data class Model(
    val isInProgress: Boolean = true
)
