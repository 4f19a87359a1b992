/*
 * Serializable screen state. Messages defaults to null until a Loaded event supplies a list.
 */
package com.obletix.feature.message.center.domain

import com.obletix.message.UserMessage
import kotlinx.serialization.Serializable

@Serializable
internal data class Model(
    val messages: List<UserMessage>? = null
)
