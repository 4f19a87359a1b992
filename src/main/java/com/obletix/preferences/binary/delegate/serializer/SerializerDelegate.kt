/*
 * Maps a non-null property onto one preferences key that holds the value's JSON text, returning
 * defaultValue when the key has no string.
 */
package com.obletix.preferences.binary.delegate.serializer

import com.dalritia.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class SerializerDelegate<T>(
    private val preferences: Preferences,
    private val key: String,
    private val serializer: KSerializer<T>,
    private val defaultValue: T
) : ReadWriteProperty<Any, T> {
    /**
     * Only a missing string falls back to defaultValue. Stored text that fails to decode throws
     * rather than returning the default.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        preferences.getString(key, null)?.let { Json.decodeFromString(serializer, it) } ?: defaultValue

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // Each assignment opens its own editor and commits at once.
        preferences.edit().putString(key, Json.encodeToString(serializer, value)).commit()
    }
}
