/*
 * Navigation effects toward the terms, privacy and next destinations.
 */
package com.obletix.feature.legal.privacy.terms.domain

sealed class Effect {
    sealed class Navigate : Effect() {
        object Terms : Navigate()
        object Privacy : Navigate()
        object Next : Navigate()
    }
}
