/*
 * Answers location queries by asking the GPS, network and passive delegate services, in that
 * order, over one LocationManager, and returns the first successful result. The manager is fetched
 * from the system on first use and kept for later calls. If it cannot be obtained, NoResult is
 * returned. Delegates that return null are skipped.
 */
package com.obletix.location.android

import android.content.Context
import android.location.LocationManager
import arrow.core.Either
import arrow.core.left
import com.obletix.location.Location
import com.obletix.location.LocationError
import com.obletix.location.LocationService
import com.obletix.location.android.delegate.GPSLocationService
import com.obletix.location.android.delegate.NetworkLocationService
import com.obletix.location.android.delegate.PassiveLocationService
import com.obletix.log.LogService

class AndroidLocationService(
    private val context: Context,
    private val log: LogService
) : LocationService {

    /**
     * Stays unset when the system service is missing, so the next call tries again.
     */
    private lateinit var manager: LocationManager

    override suspend fun getLastKnownLocation(): Either<LocationError, Location> {
        if (!::manager.isInitialized) {
            manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return LocationError.NoResult.left()
        }

        // All providers are queried in order; the first successful result wins
        val providers = listOf(
            GPSLocationService(context, log, manager).getLastKnownLocation(),
            NetworkLocationService(context, log, manager).getLastKnownLocation(),
            PassiveLocationService(context, log, manager).getLastKnownLocation()
        ).filterNotNull()

        // For example, GPS Left, network Right(a) and passive Right(b) give a. If nothing
        // succeeds, the delegates' Left errors are dropped and NoResult is returned instead.
        return providers.firstOrNull { it.isRight() } ?: LocationError.NoResult.left()
    }

    override suspend fun getCurrentLocation(): Either<LocationError, Location> {
        if (!::manager.isInitialized) {
            manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return LocationError.NoResult.left()
        }

        // All three requests run one after another before any result is picked, even if GPS
        // already succeeded.
        val providers = listOf(
            GPSLocationService(context, log, manager).getCurrentLocation(),
            NetworkLocationService(context, log, manager).getCurrentLocation(),
            PassiveLocationService(context, log, manager).getCurrentLocation()
        ).filterNotNull()

        return providers.firstOrNull { it.isRight() } ?: LocationError.NoResult.left()
    }
}
