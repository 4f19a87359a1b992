// Stand-in for the Zendesk Chat SDK's OkHttp helper (not served here): quotes a multipart header value.
package zendesk.chat

object OkHttpUtils {
    /** Appends the value in double quotes, with quote and line breaks percent-encoded. */
    @JvmStatic
    fun appendQuotedString(target: StringBuilder, value: String) {
        target.append('"')
        for (c in value) {
            when (c) {
                '\n' -> target.append("%0A")
                '\r' -> target.append("%0D")
                '"' -> target.append("%22")
                else -> target.append(c)
            }
        }
        target.append('"')
    }
}
