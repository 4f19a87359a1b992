/*
 * Reads locations from the GPS provider of an Android LocationManager and returns them as Either,
 * so callers get a LocationError instead of an exception. Both methods check the fine location
 * permission first and return Permission without touching the manager if it is not granted. Any
 * throwable inside, the 15 second timeout included, is logged and becomes NoResult.
 */
package com.obletix.location.android.delegate

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.obletix.location.Location
import com.obletix.location.LocationError
import com.obletix.location.LocationService
import com.obletix.location.android.toLocation
import com.obletix.log.LogService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class GPSLocationService(
    private val context: Context,
    private val log: LogService,
    private val manager: LocationManager
) : LocationService {
    override suspend fun getLastKnownLocation(): Either<LocationError, Location> =
        if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                withTimeout(15000L)  {
                    // A null cached fix from the manager becomes NoResult.
                    manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { result ->
                        result.toLocation().right()
                    } ?: LocationError.NoResult.left()
                }
            } catch (exception: Throwable) {
                log.error(exception)
                LocationError.NoResult.left()
            }
        } else {
            LocationError.Permission.left()
        }

    override suspend fun getCurrentLocation(): Either<LocationError, Location> =
        if(ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                withTimeout(15000L) {
                    // The coroutine waits for one update: a Right resumes it with that location,
                    // and a Left cancels it with an IllegalStateException that the catch below
                    // turns into NoResult.
                    suspendCancellableCoroutine<Either<LocationError, Location>> { continuation ->
                        val listener: Listener = Listener { result ->
                            when (result) {
                                is Either.Left -> continuation.cancel(IllegalStateException(result.toString()))
                                is Either.Right -> continuation.resume(result)
                            }
                        }
                        // Callbacks arrive on the main looper, so the calling thread needs no
                        // looper of its own.
                        manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, listener, context.mainLooper)
                        // On timeout or caller cancellation the listener is unregistered, so it
                        // stops receiving updates.
                        continuation.invokeOnCancellation { manager.removeUpdates(listener) }
                    }
                }
            } catch (exception: Throwable) {
                log.error(exception)
                LocationError.NoResult.left()
            }
        } else {
            LocationError.Permission.left()
        }
}
