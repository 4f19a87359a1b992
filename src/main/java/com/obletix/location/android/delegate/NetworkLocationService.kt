/*
 * Answers location requests from the network provider of a LocationManager, returning either a
 * LocationError or a Location. Both methods first check the coarse-location permission and return
 * Permission without touching the manager when it is missing. The cached fix is read directly,
 * while a fresh fix comes from a one-shot listener whose callback resumes a suspended coroutine,
 * bounded by 15 seconds. Any thrown failure, including the timeout, is logged and reported as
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

class NetworkLocationService(
    private val context: Context,
    private val log: LogService,
    private val manager: LocationManager
) : LocationService {
    override suspend fun getLastKnownLocation(): Either<LocationError, Location> =
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) Either.left(LocationError.Permission)
        else try {
            // A null cached fix becomes NoResult, and a present one is converted through
            // toLocation into a Right.
            withTimeout(15_000L) { manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)?.let { Either.right(it.toLocation()) } ?: Either.left(LocationError.NoResult) }
        } catch (e: Throwable) {
            log.error(e)
            Either.left(LocationError.NoResult)
        }

    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(): Either<LocationError, Location> =
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) Either.left(LocationError.Permission)
        else try {
            withTimeout(15_000L) {
                // A Left from the listener cancels the continuation with an IllegalStateException
                // carrying the result's text. That makes it surface as a throw caught below, not
                // as a returned Left.
                suspendCancellableCoroutine<Either<LocationError, Location>> { continuation ->
                    val listener = Listener { result ->
                        when (result) {
                            is Either.Left -> continuation.cancel(IllegalStateException(result.toString()))
                            is Either.Right -> continuation.resume(result)
                        }
                    }

                    manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, context.mainLooper)
                    // If the timeout fires or the caller cancels first, this unregisters the
                    // listener so the manager stops holding it.
                    continuation.invokeOnCancellation { manager.removeUpdates(listener) }
                }
            }
        } catch (e: Throwable) {
            log.error(e)
            Either.left(LocationError.NoResult)
        }
}
