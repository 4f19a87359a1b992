/*
 * Keeps an optional navigation Destination for the splash screen as a serialized value under one
 * key. It reads and writes that value only through a private delegated property, which the getter
 * and setter pass through.
 */
package com.obletix.preferences.binary.feature

import com.dalritia.binaryprefs.Preferences
import com.obletix.navigation.Destination
import com.obletix.preferences.binary.delegate.serializer.NullableSerializerDelegate
import com.obletix.preferences.feature.SplashPreferences

class BinarySplashPreferences(preferences: Preferences) : SplashPreferences {

    /**
     * The delegate is nullable, so no default value is given.
     */
    private var destinationValue: Destination? by NullableSerializerDelegate(
        key = "key_splash_destination",
        serializer = Destination.serializer(),
        preferences = preferences
    )

    override fun getDestination(): Destination? = destinationValue

    override fun setDestination(value: Destination?) {
        destinationValue = value
    }
}
