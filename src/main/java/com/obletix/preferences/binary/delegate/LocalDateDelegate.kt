/*
 * Persists a LocalDate under one key of the binary preferences store.
 */
package com.obletix.preferences.binary.delegate

import com.dalritia.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.threeten.bp.LocalDate

/**
 * Stored as the ISO-8601 string of the date.
 */
class LocalDateDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: LocalDate
) : ReadWriteProperty<Any, LocalDate> {

    /**
     * Only an absent key gives the default. A stored string that is not an ISO date makes
     * LocalDate.parse throw instead.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): LocalDate =
        preferences.getString(key, null)?.let { LocalDate.parse(it) } ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: LocalDate) {
        // toString gives the ISO yyyy-MM-dd form, which parse reads back.
        preferences.edit().putString(key, value.toString()).commit()
    }
}
