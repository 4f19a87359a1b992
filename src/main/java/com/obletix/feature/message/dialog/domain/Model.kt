/*
 * Holds the dialog state, and because it is @Serializable, MessageState must be serializable too.
 */
package com.obletix.feature.message.dialog.domain

import com.obletix.feature.message.dialog.domain.message.MessageState
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val state: MessageState
)
