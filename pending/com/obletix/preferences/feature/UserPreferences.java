/*
 * Declares access to a stored user profile through a direct getter and setter, plus a coroutine
 * Flow of profile updates.
 */
package com.obletix.preferences.feature;

import com.obletix.user.UserProfile;

import kotlinx.coroutines.flow.Flow;

public interface UserPreferences {

    public Flow<UserProfile> onProfileUpdate();

    public UserProfile getProfile();

    public void setProfile(final UserProfile profile);

}
