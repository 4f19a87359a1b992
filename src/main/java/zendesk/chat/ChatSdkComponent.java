package zendesk.chat;

/**
 * Component for the Chat SDK.
 */
@ChatSdkScope
interface ChatSdkComponent {
    /**
     * Provides the ChatEngine for this ChatSdkScope component.
     */
    ChatEngine chat();
}
