/*
 * Serializable form state whose defaults are idle, Loading data and no error.
 */
package com.obletix.feature.auth.verification.request.domain

import kotlinx.serialization.Serializable

@Serializable
internal data class Model(
    val isInProgress: Boolean = false,
    val data: DataState = DataState.Loading,
    val error: ValidationError? = null
)
