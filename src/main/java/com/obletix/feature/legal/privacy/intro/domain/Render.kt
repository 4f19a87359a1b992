/*
 * Intro view state copied from the model by LegalPrivacyIntroReducer.
 */
package com.obletix.feature.legal.privacy.intro.domain

data class Render(
    val isInProgress: Boolean
)
