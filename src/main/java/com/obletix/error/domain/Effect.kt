package com.obletix.error.domain

/**
 * Requested by ErrorUpdate, carried out by ErrorEffectHandler.
 */
sealed class Effect {
    object Retry : Effect()
}
