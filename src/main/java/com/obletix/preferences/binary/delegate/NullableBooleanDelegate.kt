/*
 * Persists an optional Boolean under one key of the binary preferences store.
 */
package com.obletix.preferences.binary.delegate

import com.dalritia.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * An absent key reads as null, and writing null removes the key.
 */
class NullableBooleanDelegate(
    private val preferences: Preferences,
    private val key: String
) : ReadWriteProperty<Any, Boolean?> {

    /**
     * contains is checked first because getBoolean alone cannot tell an absent key from a stored
     * false.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean? =
        if (preferences.contains(key)) preferences.getBoolean(key, false) else null

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean?) {
        if (value == null) {
            // Removing the key, rather than storing a value, is how null survives a write and a
            // later read.
            preferences.edit().remove(key).commit()
        } else {
            preferences.edit().putBoolean(key, value).commit()
        }
    }
}
