/*
 * Adapts a PersistableDelegate that stores Persistable objects into a property typed as a nullable
 * CognitoIdentity. Reads take the stored Persistable and turn it into a CognitoIdentity, and
 * writes wrap a CognitoIdentity in a CognitoIdentityPersistable before handing it on.
 */
package com.obletix.preferences.binary.delegate.persistable

import com.dalritia.binaryprefs.serialization.serializer.persistable.Persistable
import com.obletix.cognito.CognitoIdentity
import com.obletix.preferences.binary.delegate.PersistableDelegate
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class CognitoIdentityDelegate(
    private val delegate: PersistableDelegate
) : ReadWriteProperty<Any, CognitoIdentity?> {
    /**
     * Yields null when nothing is stored, and also when the stored object is not a
     * CognitoIdentityPersistable.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): CognitoIdentity? =
        delegate.getValue(thisRef, property)
            ?.let { it.toCognitoIdentity() }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: CognitoIdentity?) {
        delegate.setValue(thisRef, property, value?.toPersistable())
    }

    private fun CognitoIdentity.toPersistable() =
        CognitoIdentityPersistable(id, token, expires)

    /**
     * A safe cast is used, so a wrong stored type gives null rather than throwing.
     */
    private fun Persistable.toCognitoIdentity() =
        (this as? CognitoIdentityPersistable)?.let { CognitoIdentity(it.id, it.token, it.expires) }
}
