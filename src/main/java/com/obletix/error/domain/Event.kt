package com.obletix.error.domain

/**
 * Comes from the view's retry button.
 */
sealed class Event {
    object Retry : Event()
}
