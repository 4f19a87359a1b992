// Stand-in for the renamed binary preferences SDK com.dalritia.binaryprefs (not served here): SharedPreferences with the in-tree PreferencesEditor and registered Persistable values.
package com.dalritia.binaryprefs

import android.content.SharedPreferences
import android.util.Base64
import com.dalritia.binaryprefs.serialization.serializer.persistable.Persistable
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream

interface Preferences : SharedPreferences {
    override fun edit(): PreferencesEditor

    fun getPersistable(key: String, defValue: Persistable?): Persistable?
}

/**
 * Stores a Persistable under its key as the Base64 form of the bytes it writes.
 */
fun PreferencesEditor.putPersistable(key: String, value: Persistable?): PreferencesEditor {
    if (value == null) {
        remove(key)
        return this
    }
    val bytes = ByteArrayOutputStream()
    DataOutputStream(bytes).use { value.writeExternal(it) }
    return putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
}

internal class SharedBinaryPreferences(
    private val source: SharedPreferences,
    private val persistables: Map<String, Class<out Persistable>>
) : Preferences, SharedPreferences by source {

    override fun edit(): PreferencesEditor = Editor(source.edit())

    override fun getPersistable(key: String, defValue: Persistable?): Persistable? {
        val type = persistables[key] ?: return defValue
        val data = source.getString(key, null) ?: return defValue
        val value = type.getDeclaredConstructor().newInstance()
        DataInputStream(ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP))).use { value.readExternal(it) }
        return value
    }

    private inner class Editor(private val editor: SharedPreferences.Editor) : PreferencesEditor {
        override fun putString(key: String?, value: String?): PreferencesEditor = apply { editor.putString(key, value) }

        override fun putStringSet(key: String?, values: MutableSet<String>?): PreferencesEditor =
            apply { editor.putStringSet(key, values) }

        override fun putInt(key: String?, value: Int): PreferencesEditor = apply { editor.putInt(key, value) }

        override fun putLong(key: String?, value: Long): PreferencesEditor = apply { editor.putLong(key, value) }

        override fun putFloat(key: String?, value: Float): PreferencesEditor = apply { editor.putFloat(key, value) }

        override fun putBoolean(key: String?, value: Boolean): PreferencesEditor = apply { editor.putBoolean(key, value) }

        override fun clear(): PreferencesEditor = apply { editor.clear() }

        override fun remove(key: String?): SharedPreferences.Editor = apply { editor.remove(key) }

        override fun commit(): Boolean = editor.commit()

        override fun apply() = editor.apply()
    }
}
