/*
 * Two singleton cases form a closed set, so `when` over Effect needs no else branch.
 */
package com.obletix.app.update.domain

sealed class Effect {
    object Init: Effect()
    object Update: Effect()
}
