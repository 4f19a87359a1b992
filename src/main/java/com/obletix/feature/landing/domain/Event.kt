/*
 * The landing screen's only input, the start tap.
 */
package com.obletix.feature.landing.domain

sealed class Event {
    object ClickStart : Event()
}
