// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging

import java.io.File

/** A file shown in the conversation: name, size in bytes, remote URL and local file (either may be null). */
class Attachment(
    private val name: String?,
    private val size: Long,
    private val url: String?,
    private val file: File?,
)
