/*
 * Exposes a UserProfile property kept as a JSON string in a StringDelegate. Reads fall back to a
 * fixed default profile, and every write is pushed to a shared flow so collectors see changes as
 * they are assigned.
 */
package com.obletix.preferences.binary.delegate.persistable

import com.obletix.preferences.binary.delegate.StringDelegate
import com.obletix.user.UserProfile
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.json.Json

class UserProfileDelegate(
    private val delegate: StringDelegate,
    private val listener: MutableSharedFlow<UserProfile>,
    private val default: UserProfile
) : ReadWriteProperty<Any, UserProfile> {

    override fun getValue(thisRef: Any, property: KProperty<*>): UserProfile {
        val profile = delegate.getValue(thisRef, property)
        // Any decoding exception, such as stored text that is not valid JSON for UserProfile, is
        // caught here and turns into default.
        return runCatching {
            Json.decodeFromString(UserProfile.serializer(), profile)
        }.getOrDefault(default)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: UserProfile) {
        // An encoding or storage exception is swallowed here, so setValue never throws.
        runCatching {
            val serialized = Json.encodeToString(UserProfile.serializer(), value)
            delegate.setValue(thisRef, property, serialized)
        }
        // Runs after the write attempt whether or not it succeeded. tryEmit does not suspend,
        // which lets it be called from a plain setter.
        listener.tryEmit(value)
    }
}
