/*
 * Represents a location permission failure as a serializable sealed type whose cases wrap either a
 * location error or an API error.
 */
package com.obletix.feature.location.permission.domain.error

import com.obletix.api.ApiError
import com.obletix.location.LocationError
import kotlinx.serialization.Serializable

@Serializable
sealed class LocationPermissionError {

  @Serializable
  data class Location(val error: LocationError): LocationPermissionError()

  @Serializable
  data class Api(val error: ApiError): LocationPermissionError()
}
