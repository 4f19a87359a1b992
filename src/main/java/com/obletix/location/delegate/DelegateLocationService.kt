/*
 * Queries the delegates in list order, keeps the first successful location, otherwise asks the
 * fallback, and saves each success in preferences.last, which last-known lookups return before
 * querying any provider.
 */
package com.obletix.location.delegate

import arrow.core.Either
import com.obletix.location.Location
import com.obletix.location.LocationError
import com.obletix.location.LocationService
import com.obletix.preferences.feature.LocationPreferences

class DelegateLocationService(
    private val delegates: List<LocationService>,
    private val fallback: LocationService,
    private val preferences: LocationPreferences
) : LocationService {

    /**
     * map is eager, so every delegate runs one after another even after an earlier one succeeds;
     * only the first Right is kept.
     */
    override suspend fun getCurrentLocation(): Either<LocationError, Location> = (delegates
        .map { it.getCurrentLocation() }
        .firstOrNull { it.isRight() } ?: fallback.getCurrentLocation())
        .also { if (it is Either.Right) preferences.last = it.b }

    /**
     * A saved value answers without touching any provider.
     */
    override suspend fun getLastKnownLocation(): Either<LocationError, Location> = preferences
        .last
        ?.let { Either.right(it) }
        ?: fetchLastKnownLocation()

    private suspend fun fetchLastKnownLocation(): Either<LocationError, Location> = (delegates
        .map { it.getLastKnownLocation() }
        .firstOrNull { it.isRight() } ?: fallback.getLastKnownLocation())
        .also { if (it is Either.Right) preferences.last = it.b }
}
