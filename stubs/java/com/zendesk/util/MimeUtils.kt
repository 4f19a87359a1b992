// Stand-in for the Zendesk Java SDK utilities (not served here): only what zendesk/chat calls.
package com.zendesk.util

import android.webkit.MimeTypeMap
import java.util.Locale

object MimeUtils {

    /** The MIME type Android knows for a file extension (without dot), or null if unknown. */
    @JvmStatic
    fun guessMimeTypeFromExtension(extension: String?): String? {
        if (StringUtils.isEmpty(extension)) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension!!.lowercase(Locale.US))
    }
}
