package com.obletix.feature.feedback.domain

/**
 * Each panel's taps nest under its own class, so the update can pass them to that panel's
 * delegate.
 */
sealed class Event {
    object Dismiss : Event()

    sealed class Landing : Event() {
        object Negative : Landing()
        object Positive : Landing()
    }

    sealed class Feedback : Event() {
        object Confirm : Feedback()
        object Reject : Feedback()
    }

    sealed class Review : Event() {
        object Confirm : Review()
        object Reject : Review()
    }
}
