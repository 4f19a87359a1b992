package com.obletix.preferences.binary.delegate

import com.dalritia.binaryprefs.Preferences
import com.dalritia.binaryprefs.putPersistable
import com.dalritia.binaryprefs.serialization.serializer.persistable.Persistable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The key must be registered with the binary store for its Persistable type to be read back.
 */
class PersistableDelegate(
    private val preferences: Preferences,
    private val key: String
) : ReadWriteProperty<Any, Persistable?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Persistable? = preferences.getPersistable(key, null)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Persistable?) {
        preferences.edit().putPersistable(key, value).commit()
    }
}
