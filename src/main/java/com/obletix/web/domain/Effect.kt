package com.obletix.web.domain

/**
 * Effects requested by WebUpdate, handled by WebEffect.
 */
sealed class Effect {
    object NavigateBack : Effect()
}
