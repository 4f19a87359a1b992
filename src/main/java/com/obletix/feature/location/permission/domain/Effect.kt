package com.obletix.feature.location.permission.domain

sealed class Effect {
    /**
     * Asks for the location permission and, once granted, for a first location.
     */
    object RequestPermission : Effect()
    object Dismiss : Effect()
}
