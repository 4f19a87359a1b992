/*
 * Provides a LocationModule whose location service combines the given delegate services, a
 * fallback service and location preferences in a DelegateLocationService.
 */
package com.obletix.location.delegate.dependency

import com.obletix.dependency.module.LocationModule
import com.obletix.location.LocationService
import com.obletix.location.delegate.DelegateLocationService
import com.obletix.preferences.feature.LocationPreferences

class DelegateLocationModule(
  private val delegates: List<LocationService>,
  private val fallback: LocationService,
  private val preferences: LocationPreferences
): LocationModule {
  /**
   * The getter builds a new instance on every read, so no instance is cached or shared between
   * callers.
   */
  override val locationService: LocationService
    get() = DelegateLocationService(delegates, fallback, preferences)
}
