package com.obletix.web.domain

/**
 * Events from the web screen view.
 */
sealed class Event {
    object ClickNavigateBack : Event()
}
