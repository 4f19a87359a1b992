// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging.components

import java.util.concurrent.CopyOnWriteArrayList

/** An ActionListener that passes each action on to all the listeners added to it, in order. */
class CompositeActionListener<T> : ActionListener<T> {

    private val listeners = CopyOnWriteArrayList<ActionListener<T>>()

    fun addListener(listener: ActionListener<T>) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    override fun onAction(action: T) {
        for (listener in listeners) {
            listener.onAction(action)
        }
    }

    companion object {
        @JvmStatic
        fun <T> create(): CompositeActionListener<T> = CompositeActionListener()
    }
}
