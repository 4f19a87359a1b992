/*
 * Represents a user profile as loading, loaded unchanged, or edited with the loaded original kept,
 * all serializable.
 */
package com.obletix.user.profile.domain

import com.obletix.user.UserProfile
import kotlinx.serialization.Serializable

@Serializable
sealed class ProfileState {

    @Serializable
    object Loading : ProfileState()

    @Serializable
    data class Original(val profile: UserProfile) : ProfileState()

    /**
     * Holds both versions so the edit can be compared against the original.
     */
    @Serializable
    data class Modified(val original: UserProfile, val profile: UserProfile) : ProfileState()
}
