/*
 * Works like the network-based service but reads the passive provider, which serves fixes obtained
 * for other requesters, and checks the fine-location permission instead of the coarse one. A
 * missing permission returns Permission at once. Otherwise the cached fix, or a single awaited
 * update, is returned as a Right. Each call is bounded by a 15-second withTimeout, and any
 * exception, including the one the timeout throws, is logged through LogService and mapped to
 * NoResult.
 */
package com.obletix.location.android.delegate

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.content.ContextCompat

import arrow.core.Either

import com.obletix.location.Location
import com.obletix.location.LocationError
import com.obletix.location.LocationService
import com.obletix.location.android.toLocation
import com.obletix.log.LogService

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class PassiveLocationService(
    private val context: Context,
    private val log: LogService,
    private val manager: LocationManager
) : LocationService {
    override suspend fun getLastKnownLocation(): Either<LocationError, Location> =
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) Either.left(LocationError.Permission)
        else try {
            // Returns NoResult when the passive provider holds no cached fix.
            withTimeout(15_000L) { manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)?.let { Either.right(it.toLocation()) } ?: Either.left(LocationError.NoResult) }
        } catch (e: Throwable) {
            log.error(e)
            Either.left(LocationError.NoResult)
        }

    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(): Either<LocationError, Location> =
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) Either.left(LocationError.Permission)
        else try {
            withTimeout(15_000L) {
                suspendCancellableCoroutine<Either<LocationError, Location>> { continuation ->
                    val listener = Listener { result ->
                        when (result) {
                            is Either.Left -> continuation.cancel(IllegalStateException(result.toString()))
                            is Either.Right -> continuation.resume(result)
                        }
                    }

                    // The update is delivered on the context's main looper, so the listener runs
                    // on the main thread whatever dispatcher the caller uses.
                    manager.requestSingleUpdate(LocationManager.PASSIVE_PROVIDER, listener, context.mainLooper)
                    continuation.invokeOnCancellation { manager.removeUpdates(listener) }
                }
            }
        } catch (e: Throwable) {
            // Reached on timeout, on a Left forwarded from the listener, or on any failure from
            // the manager. The cause is logged and NoResult is returned.
            log.error(e)
            Either.left(LocationError.NoResult)
        }
}
