/*
 * Keeps the last known Location in binary preferences under last_location, encoded with its
 * kotlinx serializer through NullableSerializerDelegate. The getter and setter only read and write
 * that one property.
 */
package com.obletix.preferences.binary.feature

import com.dalritia.binaryprefs.Preferences
import com.obletix.location.Location
import com.obletix.preferences.binary.delegate.serializer.NullableSerializerDelegate
import com.obletix.preferences.feature.LocationPreferences

/**
 * Location preferences
 *
 * @param preferences Source binary preferences storage
 */
internal class BinaryLocationPreferences(
    preferences: Preferences,
) : LocationPreferences {

    /**
     * This delegate takes no default argument, so the property type is Location? and null can be
     * stored.
     */
    private var lastValue: Location? by NullableSerializerDelegate(
        preferences,
        "last_location",
        Location.serializer()
    )

    override fun getLast(): Location? = lastValue

    override fun setLast(value: Location?) {
        lastValue = value
    }
}
