// Stand-in for the Zendesk Java SDK utilities (not served here): only what zendesk/chat calls.
package com.zendesk.util

object FileUtils {

    /** The text after the last dot of a file name, as written; "" when there is none. */
    @JvmStatic
    fun getFileExtension(fileName: String?): String {
        if (fileName == null) return ""
        val dot = fileName.lastIndexOf('.')
        return if (dot < 0) "" else fileName.substring(dot + 1)
    }
}
