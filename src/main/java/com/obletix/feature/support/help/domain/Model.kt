/*
 * Serializable support help state that starts in progress with the FAQ support type.
 */
package com.obletix.feature.support.help.domain

import com.obletix.support.SupportType

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = true,
    val type: SupportType = SupportType.FAQ
)
