/*
 * What that screen draws: only whether an operation is in progress.
 */
package com.obletix.feature.payment.missing.domain

data class Render(
    val isInProgress: Boolean
)
