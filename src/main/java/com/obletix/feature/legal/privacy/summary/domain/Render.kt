/*
 * Summary view state, built from the model by LegalPrivacySummaryReducer.
 */
package com.obletix.feature.legal.privacy.summary.domain

data class Render(
    val isInProgress: Boolean
)
