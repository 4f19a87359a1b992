/*
 * Persists an ApiTokenState as a string under one key of the binary preferences store.
 */
package com.obletix.preferences.binary.delegate

import com.dalritia.binaryprefs.Preferences
import com.obletix.api.ApiTokenState
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stored as the state string; a string no constant has reads as the default.
 */
class ApiTokenStateDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: ApiTokenState
) : ReadWriteProperty<Any, ApiTokenState> {

    override fun getValue(thisRef: Any, property: KProperty<*>): ApiTokenState {
        val state = preferences.getString(key, null) ?: return default
        // Matching is on each constant's state string, not its name, so renaming a constant keeps
        // saved values readable.
        return ApiTokenState.values().firstOrNull { it.state == state } ?: default
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: ApiTokenState) {
        preferences.edit().putString(key, value.state).commit()
    }
}
