/*
 * Persists an AuthStep under one key of the binary preferences store.
 */
package com.obletix.preferences.binary.delegate

import com.dalritia.binaryprefs.Preferences
import com.obletix.auth.AuthStep
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stored as the constant name; an unknown name reads as the default.
 */
class AuthStepDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: AuthStep
) : ReadWriteProperty<Any, AuthStep> {

    override fun getValue(thisRef: Any, property: KProperty<*>): AuthStep {
        val name = preferences.getString(key, null) ?: return default
        // Matching is by name, so renaming a constant makes values saved under the old name read
        // as the default.
        return AuthStep.values().firstOrNull { it.name == name } ?: default
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: AuthStep) {
        preferences.edit().putString(key, value.name).commit()
    }
}
