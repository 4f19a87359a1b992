/*
 * The confirm lifecycle: the user's request, then Complete or Failed from the effect.
 */
package com.obletix.feature.legal.consent.parental.domain

sealed class Event {
    sealed class Confirm : Event() {
        object Request : Confirm()
        object Complete : Confirm()
        data class Failed(val message: String) : Confirm()
    }
}
