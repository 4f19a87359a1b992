// Stand-in for the Zendesk Java SDK utilities (not served here): only what zendesk/chat calls.
package com.zendesk.util

object ObjectUtils {

    /** Null-safe equality. */
    @JvmStatic
    fun equals(a: Any?, b: Any?): Boolean = a == b
}
