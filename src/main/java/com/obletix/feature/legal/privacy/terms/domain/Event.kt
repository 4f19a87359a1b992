/*
 * Navigation events for the terms, privacy and next destinations.
 */
package com.obletix.feature.legal.privacy.terms.domain

sealed class Event {
    sealed class Navigate : Event() {
        object Terms : Navigate()
        object Privacy : Navigate()
        object Next : Navigate()
    }
}
