/*
 * Keeps the user's profile in Preferences under one string key. The shared flow is passed to the
 * profile's delegate as its listener, and onProfileUpdate returns that same flow to observers.
 */
package com.obletix.preferences.binary.feature

import com.dalritia.binaryprefs.Preferences
import com.obletix.preferences.binary.string
import com.obletix.preferences.binary.delegate.persistable.UserProfileDelegate
import com.obletix.preferences.feature.UserPreferences
import com.obletix.user.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class BinaryUserPreferences(
    preferences: Preferences
) : UserPreferences {

    /**
     * replay = 1 gives each new collector the latest emitted profile. The 5 extra buffer slots let
     * emitters avoid suspending while collectors lag behind.
     */
    private val updates: MutableSharedFlow<UserProfile> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 5
    )

    override var profile: UserProfile by UserProfileDelegate(
        delegate = preferences.string(
            key = "user_profile"
        ),
        listener = updates,
        default = UserProfile(0L)
    )

    override fun onProfileUpdate(): Flow<UserProfile> = updates
}
