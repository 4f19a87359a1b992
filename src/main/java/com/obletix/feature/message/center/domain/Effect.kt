/*
 * Side effects the update step asks for: the initial load, or opening one message.
 */
package com.obletix.feature.message.center.domain

import com.obletix.message.UserMessage

internal sealed class Effect {
    object Init: Effect()
    sealed class Navigate: Effect() {
        data class Message(val message: UserMessage): Navigate()
    }
}
