/*
 * Persists an OffsetDateTime under one key of the binary preferences store.
 */
package com.obletix.preferences.binary.delegate

import com.dalritia.binaryprefs.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.threeten.bp.OffsetDateTime

/**
 * Stored as the ISO-8601 string of the date and time.
 */
class OffsetDateTimeDelegate(
    private val preferences: Preferences,
    private val key: String,
    private val default: OffsetDateTime
) : ReadWriteProperty<Any, OffsetDateTime> {

    /**
     * Only an absent key gives the default. A stored string that parse cannot read throws
     * DateTimeParseException instead.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): OffsetDateTime =
        preferences.getString(key, null)?.let { OffsetDateTime.parse(it) } ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: OffsetDateTime) {
        // toString keeps the offset, so the value reads back with the offset it was saved with.
        preferences.edit().putString(key, value.toString()).commit()
    }
}
