package com.obletix.feature.legal.privacy.summary.domain

sealed class Effect {
    /**
     * Agrees to the terms, the privacy policy and the phone and email consents in one call.
     */
    object Confirm : Effect()
    object NavigateHome : Effect()
}
