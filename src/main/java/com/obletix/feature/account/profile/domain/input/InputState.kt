package com.obletix.feature.account.profile.domain.input

import kotlinx.serialization.Serializable

/**
 * The profile's fields as the user has changed them and not yet submitted; null where unchanged.
 */
@Serializable
data class InputState(
    val firstName: String? = null,
    val lastName: String? = null,
    val avatar: String? = null
)
