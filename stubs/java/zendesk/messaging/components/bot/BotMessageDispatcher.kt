// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging.components.bot

import java.util.ArrayDeque
import java.util.Collections
import zendesk.messaging.Update
import zendesk.messaging.components.ActionListener
import zendesk.messaging.components.Timer

/**
 * Keeps a bot's side of the conversation. Messages added "with typing indicator" are queued: each
 * one shows the typing indicator for a short while, then appears, then its listener and updates
 * are fired, then the next queued one starts. Every change is reported as a ConversationState.
 * A message whose id matches one already shown replaces it in place.
 */
class BotMessageDispatcher<T>(
    private val messageIdentifier: MessageIdentifier<T>,
    private val stateListener: ActionListener<ConversationState<T>>,
    private val updateListener: ActionListener<Update>,
    private val timerFactory: Timer.Factory,
) {
    private val messages = ArrayList<T>()
    private val pending = ArrayDeque<Pending<T>>()
    private var typing = false

    /** Shows the message at once, without typing indicator. */
    @Synchronized
    fun addMessage(message: T) {
        put(message)
        dispatchState()
    }

    fun addMessageWithTypingIndicator(message: T, vararg updates: Update?) {
        enqueue(message, null, updates)
    }

    /** Queues the message; once shown, the listener (may be null) is called and the updates are sent. */
    fun addMessageWithTypingIndicator(message: T, listener: DispatchListener?, vararg updates: Update?) {
        enqueue(message, listener, updates)
    }

    @Synchronized
    fun addMessagesWithTypingIndicator(messages: List<T>?) {
        for (message in messages.orEmpty()) {
            enqueue(message, null, emptyArray())
        }
    }

    @Synchronized
    fun removeLastMessages(count: Int) {
        repeat(minOf(count, messages.size)) { messages.removeAt(messages.size - 1) }
        dispatchState()
    }

    /** The last message shown, or null. */
    @Synchronized
    fun getLastMessage(): T? = messages.lastOrNull()

    /** Sends the update straight on; null is ignored. */
    fun dispatchUpdate(update: Update?) {
        if (update != null) {
            updateListener.onAction(update)
        }
    }

    @Synchronized
    private fun enqueue(message: T, listener: DispatchListener?, updates: Array<out Update?>) {
        pending.add(Pending(message, listener, updates))
        if (!typing) {
            showNext()
        }
    }

    private fun showNext() {
        if (pending.isEmpty()) return
        typing = true
        dispatchState()
        timerFactory.create({ onTypingDone() }, TYPING_DELAY_MILLIS).start()
    }

    @Synchronized
    private fun onTypingDone() {
        typing = false
        val next = pending.poll()
        if (next == null) {
            dispatchState()
            return
        }
        put(next.message)
        dispatchState()
        next.listener?.onDispatch()
        next.updates.forEach { dispatchUpdate(it) }
        if (!typing) {
            showNext()
        }
    }

    private fun put(message: T) {
        val id = messageIdentifier.getId(message)
        val index = messages.indexOfFirst { messageIdentifier.getId(it) == id }
        if (index >= 0) messages[index] = message else messages.add(message)
    }

    private fun dispatchState() {
        stateListener.onAction(ConversationState(Collections.unmodifiableList(ArrayList(messages)), typing))
    }

    private class Pending<T>(val message: T, val listener: DispatchListener?, val updates: Array<out Update?>)

    /** Gives the id that tells messages apart. */
    interface MessageIdentifier<T> {
        fun getId(message: T): String?
    }

    /** Called once a queued message has been shown. */
    interface DispatchListener {
        fun onDispatch()
    }

    /** The bot messages shown so far, and whether the typing indicator is on. */
    class ConversationState<T> internal constructor(val messages: List<T>, private val showTypingIndicator: Boolean) {
        fun shouldShowTypingIndicator(): Boolean = showTypingIndicator
    }

    private companion object {
        const val TYPING_DELAY_MILLIS = 1000L
    }
}
