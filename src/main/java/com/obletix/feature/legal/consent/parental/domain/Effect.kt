package com.obletix.feature.legal.consent.parental.domain

sealed class Effect {
    /**
     * Agrees to the parental consent for the signed-in user.
     */
    object Confirm : Effect()
    object NavigateToSplash : Effect()
}
