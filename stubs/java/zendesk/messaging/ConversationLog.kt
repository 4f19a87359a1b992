// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging

/** The conversation so far, as text, handed to an engine taking over (empty or null when there was none). */
interface ConversationLog {
    val log: String?
}
