// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging

/** A conversation menu entry: an id reported back on click, and a string resource for its label. */
class MenuItem(val itemId: Int, private val labelId: Int)
