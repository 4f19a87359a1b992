package com.obletix.navigation.conductor.mobius

import android.os.Bundle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Keeps a screen's model in the saved state as JSON under [key]; a missing or unreadable entry
 * gives [default].
 */
class SerializableModelBundler<T>(
    private val key: String,
    private val serializer: KSerializer<T>,
    private val default: T
) : ModelBundler<T> {

    private val json = Json { ignoreUnknownKeys = true }

    override fun bundle(outState: Bundle, model: T) {
        outState.putString(key, json.encodeToString(serializer, model))
    }

    override fun extract(savedState: Bundle): T =
        savedState.getString(key)?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() } ?: default
}
