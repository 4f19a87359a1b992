/*
 * Declares two suspending location lookups, each returning either LocationError or Location.
 */
package com.obletix.location

import arrow.core.Either

interface LocationService {
    suspend fun getLastKnownLocation(): Either<LocationError, Location>
    suspend fun getCurrentLocation(): Either<LocationError, Location>
}
