package com.obletix.activity.domain

/**
 * Mobius Effects for the Activity module.
 *
 * Effects are returned from the update function to do work, clean up or
 * to hand over control to other components to transition to another state.
 */
sealed class Effect {
    /**
     * Pushes the support help route. It is not dispatched while closing.
     */
    object NavigateToSupport : Effect()
    object NavigateBack : Effect()
}
