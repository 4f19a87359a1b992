// Stand-in for the renamed binary preferences SDK com.dalritia.binaryprefs (not served here): builds a Preferences on a private SharedPreferences file.
package com.dalritia.binaryprefs

import android.content.Context
import android.content.SharedPreferences
import com.dalritia.binaryprefs.serialization.serializer.persistable.Persistable

class BinaryPreferencesBuilder(private val context: Context) {

    private val migrations = mutableListOf<SharedPreferences>()
    private val persistables = mutableMapOf<String, Class<out Persistable>>()
    private var interProcess = false

    fun migrateFrom(preferences: SharedPreferences): BinaryPreferencesBuilder = apply { migrations += preferences }

    fun registerPersistable(key: String, type: Class<out Persistable>): BinaryPreferencesBuilder =
        apply { persistables[key] = type }

    fun supportInterProcess(support: Boolean): BinaryPreferencesBuilder = apply { interProcess = support }

    /**
     * Copies every value of the migrated SharedPreferences into the store and then clears them.
     * Inter-process access is given by MODE_MULTI_PROCESS on the backing file.
     */
    fun build(): Preferences {
        @Suppress("DEPRECATION")
        val mode = if (interProcess) Context.MODE_MULTI_PROCESS else Context.MODE_PRIVATE
        val source = context.getSharedPreferences("binaryprefs_default", mode)
        migrations.forEach { old ->
            if (old.all.isEmpty()) return@forEach
            val editor = source.edit()
            old.all.forEach { (key, value) ->
                @Suppress("UNCHECKED_CAST")
                when (value) {
                    is String -> editor.putString(key, value)
                    is Int -> editor.putInt(key, value)
                    is Long -> editor.putLong(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Set<*> -> editor.putStringSet(key, value as Set<String>)
                }
            }
            editor.commit()
            old.edit().clear().commit()
        }
        return SharedBinaryPreferences(source, persistables.toMap())
    }
}
