// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging

/** A conversation back end driven by the messaging host. */
interface Engine {

    fun start(messagingApi: MessagingApi)

    fun stop()

    fun onEvent(event: Event)

    fun isConversationOngoing(callback: ConversationOnGoingCallback)

    fun getId(): String

    interface UpdateObserver {
        fun update(update: Update?)
    }

    interface ConversationOnGoingCallback {
        fun onConversationOngoing(engine: Engine, isConversationOngoing: Boolean)
    }

    /** How an engine is offered when the user may be transferred to it. */
    class TransferOptionDescription(private val engineId: String?, private val displayName: String?)
}
