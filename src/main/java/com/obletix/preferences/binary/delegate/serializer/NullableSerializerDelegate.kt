/*
 * Maps a nullable property onto one preferences key that holds the value's JSON text, encoded and
 * decoded with the given kotlinx serializer.
 */
package com.obletix.preferences.binary.delegate.serializer

import com.dalritia.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class NullableSerializerDelegate<T>(
    private val preferences: Preferences,
    private val key: String,
    private val serializer: KSerializer<T>
) : ReadWriteProperty<Any, T?> {
    /**
     * A missing key gives null. Text that does not decode throws out of the getter.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T? =
        preferences.getString(key, null)?.let { Json.decodeFromString(serializer, it) }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        // A null value stays null, so putString receives null instead of JSON text.
        val data = value?.let { Json.encodeToString(serializer, it) }
        preferences.edit().putString(key, data).commit()
    }
}
