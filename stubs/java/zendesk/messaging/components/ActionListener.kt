// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging.components

interface ActionListener<T> {
    fun onAction(action: T)
}
