/*
 * Persists a non-null String under one key of the binary preferences store.
 */
package com.obletix.preferences.binary.delegate

import com.dalritia.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: String
) : ReadWriteProperty<Any, String> {

    /**
     * The elvis operator keeps the result non-null even if the store hands back null despite the
     * default.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): String =
        preferences.getString(key, default) ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        preferences.edit().putString(key, value).commit()
    }
}
