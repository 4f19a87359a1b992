/*
 * Adapts Android's LocationListener to a single callback: each location update is converted with
 * toLocation and passed on as a Right.
 */
package com.obletix.location.android.delegate

import android.location.Location as AndroidLocation
import android.location.LocationListener as AndroidLocationListener
import android.os.Bundle
import arrow.core.Either
import arrow.core.right
import com.obletix.location.Location
import com.obletix.location.LocationError
import com.obletix.location.android.toLocation

class Listener(
    private val callback: (Either<LocationError, Location>) -> Unit
) : AndroidLocationListener {
    override fun onLocationChanged(location: AndroidLocation) {
        callback(location.toLocation().right())
    }

    /**
     * Status and provider changes are ignored, so a disabled provider sends nothing to the
     * callback.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}
}
