/*
 * View state copied unchanged from the model by the reducer.
 */
package com.obletix.feature.legal.consent.parental.domain

data class Render(
    val isInProgress: Boolean,
    val error: String?
)
