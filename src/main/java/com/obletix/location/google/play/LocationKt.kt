/*
 * Copies the coordinates and the mock-provider flag into the app's Location.
 */
package com.obletix.location.google.play

import com.obletix.location.Location

fun android.location.Location.toLocation(): Location = Location(
    latitude = latitude,
    longitude = longitude,
    isMock = isFromMockProvider
)
