/*
 * Provides a location service backed by Google Play, built from the held context and log.
 */
package com.obletix.location.google.play.dependency

import android.content.Context
import com.obletix.dependency.module.LocationModule
import com.obletix.location.LocationService
import com.obletix.location.google.play.GooglePlayLocationService
import com.obletix.log.LogService

class GooglePlayLocationModule(private val context: Context, private val log: LogService) : LocationModule {

    /**
     * Each read of this getter builds a new service instance.
     */
    override val locationService: LocationService
        get() = GooglePlayLocationService(context, log)
    
}
