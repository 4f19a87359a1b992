// Stand-in for the Zendesk Java SDK utilities (not served here): only what zendesk/chat calls.
package com.zendesk.util

import java.security.MessageDigest

object DigestUtils {

    /** Lower-case hex SHA-512 of the UTF-8 bytes of the value; null gives null. */
    @JvmStatic
    fun sha512(value: String?): String? {
        if (value == null) return null
        val digest = MessageDigest.getInstance("SHA-512").digest(value.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
