// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging

/** A short text shown as a banner over the conversation. */
class Banner private constructor(val label: String?) {

    class Builder(private val label: String?) {
        fun build(): Banner = Banner(label)
    }
}
