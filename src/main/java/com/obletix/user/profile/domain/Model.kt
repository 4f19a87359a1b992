/*
 * Serializable profile state, which by default starts in progress with the profile loading and no
 * error.
 */
package com.obletix.user.profile.domain

import com.obletix.user.profile.data.ProfileError
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = true,
    val profile: ProfileState = ProfileState.Loading,
    val error: ProfileError? = null
)
