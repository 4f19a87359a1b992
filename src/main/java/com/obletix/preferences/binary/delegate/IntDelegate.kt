/*
 * Reads and writes one Int under a key of the binary preferences store, where an absent key reads
 * as the default.
 */
package com.obletix.preferences.binary.delegate

import com.dalritia.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: Int
) : ReadWriteProperty<Any, Int> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Int = preferences.getInt(key, default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        // Each assignment opens its own editor and commits just this one value.
        preferences.edit().putInt(key, value).commit()
    }
}
