/*
 * Serializable state pairing message state with a progress flag that defaults to false.
 */
package com.obletix.feature.message.details.domain

import com.obletix.feature.message.details.domain.message.MessageState
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val message: MessageState,
)
