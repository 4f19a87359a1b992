/*
 * Inputs to the update step: the loaded messages, or a click on one message.
 */
package com.obletix.feature.message.center.domain

import com.obletix.message.UserMessage

internal sealed class Event {
    data class Loaded(val messages: List<UserMessage>): Event()
    data class ClickMessage(val message: UserMessage): Event()
}
