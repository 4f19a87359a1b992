/*
 * Keeps the current ChatProvidersConfiguration, starting from builder defaults so the getter does
 * not return null before any set call.
 */
package zendesk.chat;

@ChatProvidersScope
class ChatProvidersConfigurationStore {
    private ChatProvidersConfiguration chatProvidersConfiguration;

    ChatProvidersConfigurationStore() {
        this.chatProvidersConfiguration = ChatProvidersConfiguration.builder().build();
    }

    void setChatProvidersConfiguration(ChatProvidersConfiguration chatProvidersConfiguration) {
        // Rebuilt through the copying builder, so the store keeps its own instance rather than the
        // caller's, and null resets to defaults.
        this.chatProvidersConfiguration = ChatProvidersConfiguration.builder(chatProvidersConfiguration).build();
    }

    ChatProvidersConfiguration getChatProvidersConfiguration() {
        return chatProvidersConfiguration;
    }
}
