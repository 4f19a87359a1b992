package com.obletix.activity.domain

/**
 * Mobius Events for the Activity module.
 *
 * Events are at the core our interface between our application
 * and our mobius components. When something happens within the context of this module they
 * are facilitated through these events
 */
sealed class Event {
    /**
     * Both events are ignored by ActivityUpdate while isInProgress is true.
     */
    object SupportClicked : Event()
    object CloseClicked : Event()
}
