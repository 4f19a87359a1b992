/*
 * What the parental-consent screen draws: only whether acceptance is in progress.
 */
package com.obletix.feature.auth.consent.parental.domain

data class Render(
    val isInProgress: Boolean
)
