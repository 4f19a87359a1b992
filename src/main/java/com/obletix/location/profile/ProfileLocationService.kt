/*
 * Returns a location based only on the profile phone number's country code, without any device
 * positioning. The last-known and current lookups both call toLocation with the same number, so
 * they always return the same result.
 */
package com.obletix.location.profile

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.obletix.location.Location
import com.obletix.location.LocationError
import com.obletix.location.LocationService
import com.obletix.preferences.feature.UserPreferences
import com.obletix.telephony.PhoneNumber

/**
 * Profile location service
 *
 * Get location based on the profile phone number country code
 *
 * @param preferences The user preferences
 */
class ProfileLocationService(
    private val preferences: UserPreferences
) : LocationService {

    override suspend fun getLastKnownLocation(): Either<LocationError, Location> = toLocation(preferences.profile.phone)

    override suspend fun getCurrentLocation(): Either<LocationError, Location> = toLocation(preferences.profile.phone)

    /**
     * A code equal to COUNTRY gives a fixed Location. Any other code gives NoResult.
     */
    private fun toLocation(number: PhoneNumber): Either<LocationError, Location> = when(number.country.code) {
        COUNTRY -> Location(31.2, 121.5, false).right()
        else -> LocationError.NoResult.left()
    }

    companion object {
        private const val COUNTRY = "CN"
    }
}
