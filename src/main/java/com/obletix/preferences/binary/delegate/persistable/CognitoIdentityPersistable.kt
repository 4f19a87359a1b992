package com.obletix.preferences.binary.delegate.persistable

import com.dalritia.binaryprefs.serialization.serializer.persistable.Persistable
import java.io.DataInput
import java.io.DataOutput

/**
 * The stored form of a CognitoIdentity; the empty constructor is what the binary store reads into.
 */
class CognitoIdentityPersistable(
    var id: String = "",
    var token: String = "",
    var expires: String = ""
) : Persistable {

    override fun writeExternal(out: DataOutput) {
        out.writeUTF(id)
        out.writeUTF(token)
        out.writeUTF(expires)
    }

    override fun readExternal(input: DataInput) {
        id = input.readUTF()
        token = input.readUTF()
        expires = input.readUTF()
    }
}
