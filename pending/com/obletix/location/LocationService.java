/*
 * Two suspending location lookups, current and last known, each resolving to either a
 * LocationError or a Location.
 */
package com.obletix.location;

import arrow.core.Either;

import kotlin.coroutines.Continuation;

public interface LocationService {

    Object getCurrentLocation(Continuation<? super Either<? extends LocationError, Location>> continuation);

    Object getLastKnownLocation(Continuation<? super Either<? extends LocationError, Location>> continuation);

}
