// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging

/** A dialog to show: what it is for (config), title, message, and the dialog that led to it, if any. */
class DialogContent private constructor(
    private val config: Config,
    private val previousConfig: Config?,
    private val title: String?,
    private val message: String?,
) {
    enum class Config {
        TRANSCRIPT_PROMPT,
        TRANSCRIPT_EMAIL,
    }

    class Builder(private val config: Config) {
        private var previousConfig: Config? = null
        private var title: String? = null
        private var message: String? = null

        fun withTitle(title: String?): Builder = apply { this.title = title }

        fun withMessage(message: String?): Builder = apply { this.message = message }

        fun withPreviousConfig(previousConfig: Config?): Builder = apply { this.previousConfig = previousConfig }

        fun build(): DialogContent = DialogContent(config, previousConfig, title, message)
    }
}
