// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging

/** A change an engine asks the conversation UI to make. */
abstract class Update {

    /** Replaces the menu items; with none given, the menu is emptied. */
    class ApplyMenuItems(private val menuItems: List<MenuItem>) : Update() {
        constructor() : this(emptyList())
    }

    class ShowBanner(val banner: Banner) : Update()

    class ShowDialog(private val dialogContent: DialogContent) : Update()

    /** Updates to the conversation state: its items, typing indicator, input field and connection. */
    abstract class State : Update() {

        class ApplyMessagingItems(val messagingItems: List<MessagingItem>) : State()

        class ShowTyping(private val agentDetails: AgentDetails?) : State()

        class HideTyping : State()

        class UpdateConnectionState(private val connectionState: ConnectionState?) : State()

        /** Changes the composer. A null value leaves that property as it is; an empty hint restores the default hint. */
        class UpdateInputFieldState(
            val hint: String?,
            val enabled: Boolean?,
            private val attachmentSettings: AttachmentSettings?,
            private val inputType: Int?,
        ) : State() {
            companion object {
                @JvmStatic
                fun updateInputFieldEnabled(enabled: Boolean): UpdateInputFieldState =
                    UpdateInputFieldState(null, enabled, null, null)

                @JvmStatic
                fun resetHintToDefault(): UpdateInputFieldState = UpdateInputFieldState("", null, null, null)
            }
        }
    }
}
