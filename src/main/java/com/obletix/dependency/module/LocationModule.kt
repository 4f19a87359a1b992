/*
 * Exposes one LocationService as a read-only property for implementers to provide.
 */
package com.obletix.dependency.module

import com.obletix.location.LocationService

interface LocationModule {
    val locationService: LocationService
}
