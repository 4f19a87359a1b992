package com.obletix.preferences.binary.feature

import com.dalritia.binaryprefs.Preferences
import com.obletix.navigation.Destination
import com.obletix.preferences.binary.delegate.serializer.NullableSerializerDelegate
import com.obletix.preferences.feature.SplashPreferences

class BinarySplashPreferences(preferences: Preferences) : SplashPreferences {

    /**
     * No default is given, so callers must handle a null destination.
     */
    override var destination: Destination? by NullableSerializerDelegate(
        key = "key_splash_destination",
        serializer = Destination.serializer(),
        preferences = preferences
    )
}
