/*
 * Wraps the fused location provider as a LocationService. Last-known lookups await the provider's
 * cached fix. Current lookups start a one-update request whose callback feeds an Rx Observable,
 * repeat the request once on NoResult, and cap the whole wait at 20 seconds. Failures come back as
 * LocationError values instead of exceptions.
 */
package com.obletix.location.google.play

import android.annotation.SuppressLint
import android.content.Context
import arrow.core.Either
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.obletix.location.Location
import com.obletix.location.LocationError
import com.obletix.location.LocationService
import com.obletix.log.LogService
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.tasks.await

class GooglePlayLocationService(
    private val context: Context,
    private val log: LogService
) : LocationService {
    /**
     * Built on first use, so the context is only touched once a lookup runs.
     */
    private val client: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    @SuppressLint("MissingPermission")
    override suspend fun getLastKnownLocation(): Either<LocationError, Location> = try {
        // A null task result means the provider holds no cached fix.
        when (val location = client.lastLocation.await()) {
            null -> Either.left(LocationError.NoResult)
            else -> Either.right(location.toLocation())
        }
    } catch (e: Throwable) {
        // Any thrown error is logged and mapped to GooglePlay instead of propagating.
        log.error(e)
        Either.left(LocationError.GooglePlay)
    }

    /**
     * A NoResult from the first request triggers exactly one more request, because the retried
     * result is not validated again. The timeout spans both requests, and a timeout or any other
     * Rx error also becomes NoResult.
     */
    override suspend fun getCurrentLocation(): Either<LocationError, Location> = getLocationRequest()
        .flatMap { it.onValidateResult() }
        .timeout(20, TimeUnit.SECONDS)
        .onErrorReturnItem(Either.left(LocationError.NoResult))
        .await()

    private fun Either<LocationError, Location>.onValidateResult(): Single<Either<LocationError, Location>> = fold(
        ifLeft = { if (it == LocationError.NoResult) getLocationRequest() else Single.just(this) },
        ifRight = { Single.just(this) }
    )

    @SuppressLint("MissingPermission")
    private fun getLocationRequest(): Single<Either<LocationError, Location>> = Observable.create<Either<LocationError, Location>> { emitter ->
        val request = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            numUpdates = 1
        }

        // After the first emission, take(1) disposes the Observable and the cancellable removes
        // the callback, so updates stop on that path as well as in the listener.
        val listener = LocationResultListener(client) { emitter.onNext(it) }

        emitter.setCancellable { client.removeLocationUpdates(listener) }
        client.requestLocationUpdates(request, listener, null)
    }.take(1).single(Either.left(LocationError.NoResult))

    private class LocationResultListener(
        private val client: FusedLocationProviderClient,
        private val consumer: (Either<LocationError, Location>) -> Unit
    ) : LocationCallback() {

        override fun onLocationResult(result: LocationResult) {
            super.onLocationResult(result)

            // Uses the newest entry of the batch; a null or empty list yields NoResult.
            when (val location = result?.locations?.lastOrNull()?.toLocation()) {
                null -> consumer.invoke(Either.left(LocationError.NoResult))
                else -> consumer.invoke(Either.right(location))
            }

            client.removeLocationUpdates(this)
        }
    }
}
