/*
 * Screen state: whether a request is running or navigation started, plus the last error.
 */
package com.obletix.consent.parental.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val isInNavigation: Boolean = false,
    val error: String? = null
)
