package com.obletix.feature.account.profile.domain.profile

import kotlinx.serialization.Serializable

/**
 * The account profile: still loading until the profile arrives.
 */
@Serializable
sealed class ProfileState {

    @Serializable
    object Loading : ProfileState()
}
