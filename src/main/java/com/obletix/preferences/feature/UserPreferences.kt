/*
 * Holds a mutable user profile and exposes a Flow of profile updates.
 */
package com.obletix.preferences.feature

import com.obletix.user.UserProfile
import kotlinx.coroutines.flow.Flow

interface UserPreferences {
    var profile: UserProfile
    fun onProfileUpdate() : Flow<UserProfile>
}
