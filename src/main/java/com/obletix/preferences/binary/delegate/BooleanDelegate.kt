/*
 * Reads and writes one Boolean under a key of the binary preferences store.
 */
package com.obletix.preferences.binary.delegate

import com.dalritia.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: Boolean
) : ReadWriteProperty<Any, Boolean> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean = preferences.getBoolean(key, default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // Each assignment opens its own editor and commits just this one value.
        preferences.edit().putBoolean(key, value).commit()
    }
}
