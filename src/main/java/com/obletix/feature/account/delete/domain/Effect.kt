package com.obletix.feature.account.delete.domain

import com.obletix.navigation.Destination

/**
 * Requested by AccountDeleteInit and AccountDeleteUpdate, carried out by AccountDeleteEffect.
 */
sealed class Effect {
    object LoadData : Effect()
    object Delete : Effect()
    object Logout : Effect()
    object Dismiss : Effect()
    data class Navigate(val destination: Destination) : Effect()
}
