// Stand-in for the renamed binary preferences SDK com.dalritia.binaryprefs (not served here): a value that writes itself to and reads itself from a byte stream.
package com.dalritia.binaryprefs.serialization.serializer.persistable

import java.io.DataInput
import java.io.DataOutput

interface Persistable {
    fun writeExternal(out: DataOutput)

    fun readExternal(input: DataInput)
}
