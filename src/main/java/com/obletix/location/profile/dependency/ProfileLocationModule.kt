/*
 * Provides a location service built on the held user preferences.
 */
package com.obletix.location.profile.dependency

import com.obletix.dependency.module.LocationModule
import com.obletix.location.LocationService
import com.obletix.location.profile.ProfileLocationService
import com.obletix.preferences.feature.UserPreferences

class ProfileLocationModule(private val preferences: UserPreferences) : LocationModule {

    /**
     * Each read of this getter builds a new service instance.
     */
    override val locationService: LocationService
        get() = ProfileLocationService(preferences = preferences)
    
}
