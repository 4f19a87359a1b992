package com.obletix.consent.parental.domain

/**
 * Requested by ParentalConsentUpdate, carried out by ParentalConsentEffectHandler.
 */
sealed class Effect {
    object AgreeConsent : Effect()
    object NavigateToSplash : Effect()
}
