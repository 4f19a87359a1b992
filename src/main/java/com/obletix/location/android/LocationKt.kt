/*
 * Converts a platform location into the app's Location, keeping coordinates and mock flag.
 */
@file:JvmName("LocationKt")

package com.obletix.location.android

import com.obletix.location.Location

fun android.location.Location.toLocation(): Location {
    return Location(latitude, longitude, isFromMockProvider)
}
