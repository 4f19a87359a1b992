/*
 * Closed set of events: a message paired with string headers, or Retry, NotFound and Exit signals.
 */
package com.obletix.feature.message.details.domain

import com.obletix.message.UserMessage

sealed class Event {
    data class Message(
        val message: UserMessage,
        val headers: Map<String, String>
    ): Event()
    object Retry: Event()
    object NotFound: Event()
    object Exit: Event()
}
