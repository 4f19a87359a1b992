// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging

/** Whether attachments may be sent, and the largest allowed size in bytes. */
class AttachmentSettings(private val maxFileSize: Long, private val sendingEnabled: Boolean)
