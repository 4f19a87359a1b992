/*
 * Builds the observers that turn chat SDK events into messaging UI updates. Each factory method
 * takes a ChatContext and returns a new Observer that pushes Update objects to that context's
 * updateObserver. Chat state becomes the message list, typing indicator, menu items and input
 * state; chat settings become attachment limits and input state; connection status becomes a
 * connection-state update. The chat-state observer keeps its own bound chat id and message flag
 * between calls and deactivates the connection supervisor once a chat ends. The settings observer
 * reads the current chat state from the provider.
 */
package zendesk.chat;

import android.annotation.SuppressLint;

import com.zendesk.logger.Logger;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import zendesk.messaging.AttachmentSettings;
import zendesk.messaging.ConnectionState;
import zendesk.messaging.Engine;
import zendesk.messaging.MenuItem;
import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;

@ChatSdkScope
class ChatObserverFactory {

    /**
     * Filled once when the class loads, so every connection update reuses these six shared
     * UpdateConnectionState instances instead of allocating new ones.
     */
    private static Map<ConnectionStatus, Update.State.UpdateConnectionState> connectionStateMappings =
            new EnumMap<>(ConnectionStatus.class);

    static {
        connectionStateMappings.put(ConnectionStatus.DISCONNECTED, new Update.State.UpdateConnectionState(ConnectionState.DISCONNECTED));
        connectionStateMappings.put(ConnectionStatus.CONNECTING, new Update.State.UpdateConnectionState(ConnectionState.CONNECTING));
        connectionStateMappings.put(ConnectionStatus.CONNECTED, new Update.State.UpdateConnectionState(ConnectionState.CONNECTED));
        connectionStateMappings.put(ConnectionStatus.RECONNECTING, new Update.State.UpdateConnectionState(ConnectionState.RECONNECTING));
        connectionStateMappings.put(ConnectionStatus.FAILED, new Update.State.UpdateConnectionState(ConnectionState.FAILED));
        connectionStateMappings.put(ConnectionStatus.UNREACHABLE, new Update.State.UpdateConnectionState(ConnectionState.UNREACHABLE));
    }

    /**
     * Converts a list of chat logs into a list of UI elements for our UI to show.
     */
    private final ChatLogMapper chatLogMapper;
    /**
     * Provides access to chat features
     */
    private final ChatProvider chatProvider;
    /**
     * This is used to deactivate chat connections when we're done with them
     */
    private final ChatConnectionSupervisor chatConnectionSupervisor;

    ChatObserverFactory(
            ChatLogMapper chatLogMapper,
            ChatProvider chatProvider,
            ChatConnectionSupervisor chatConnectionSupervisor
    ) {
        this.chatLogMapper = chatLogMapper;
        this.chatProvider = chatProvider;
        this.chatConnectionSupervisor = chatConnectionSupervisor;
    }

    /**
     * Each call returns an observer with its own bound id and flag, so observers made for
     * different contexts never share this state. The pre-chat provider is asked again on every
     * update.
     */
    Observer<ChatState> chatStateObserver(final ChatContext chatContext, final Provider<List<MessagingItem>> preChatMessagingItemsProvider) {
        return new Observer<ChatState>() {
            private static final String LOG_TAG = "ChatStateObserver";
            private boolean hasNonTriggerMessage;
            private String boundChatId;

            @SuppressLint("RestrictedApi")
            @Override
            public void update(ChatState chatState) {
                final String newChatId = chatState.getChatId();
                // Three cases follow. If an id is already bound, a different new id arrives, and
                // the bound chat had a non-trigger message, the chat counts as ended. If the bound
                // chat had only trigger content, the observer moves to the new chat. The ended
                // branch returns before rebinding, so boundChatId keeps the old id and later
                // updates with the new id land there again. Example: bound "a" with a visitor
                // message, then an update with "b", gives an empty menu, disabled input and
                // deactivation, and no new message items.
                final Engine.UpdateObserver updateObserver = chatContext.updateObserver;
                //Chat has ended
                if (StringUtils.hasLength(boundChatId) && !boundChatId.equals(newChatId) && hasNonTriggerMessage) {
                    Logger.d(LOG_TAG, "Chat ended, updating UI...");
                    updateObserver.update(new Update.ApplyMenuItems());
                    updateObserver.update(Update.State.UpdateInputFieldState.updateInputFieldEnabled(false));
                    chatConnectionSupervisor.deactivate();
                    return;
                } else if (StringUtils.hasLength(boundChatId) && !boundChatId.equals(newChatId) && !hasNonTriggerMessage) {
                    // A chat holding only trigger messages is not treated as ended when its id
                    // changes; the observer follows the new chat and falls through to render it.
                    boundChatId = newChatId;
                    Logger.d(LOG_TAG, "Engine rebound to chat with id=%s", newChatId);
                }
                // Reached on the first update, when the id is unchanged, or on a rebind. The flag is
                // recomputed from the full log list each time.
                boundChatId = newChatId;
                List<ChatLog> chatLogs = chatState.getChatLogs();
                hasNonTriggerMessage = hasNonTriggerMessage(chatLogs);
                Logger.d(LOG_TAG, "Engine bound to chat with id=%s", boundChatId);
                ChatSessionStatus chatSessionStatus = chatState.getChatSessionStatus();
                // Copied into a new list so that appending the mapped chat logs leaves the
                // provider's list untouched; pre-chat items always come before the chat log items.
                List<MessagingItem> messagingItems = new ArrayList<>(preChatMessagingItemsProvider.get());
                messagingItems.addAll(chatLogMapper.convert(chatState, chatContext.messagingApi.getBotAgentDetails()));
                ArrayList<MenuItem> menuItems = new ArrayList<>();
                // Menu entries follow the configured order, and actions other than END_CHAT and
                // CHAT_TRANSCRIPT add nothing.
                for (ChatMenuAction chatMenuAction : chatContext.chatConfiguration.getChatMenuActions()) {
                    switch (chatMenuAction) {
                        case END_CHAT:
                            menuItems.add(ChatEngine.MENU_ITEM_END_CHAT);
                            break;
                        case CHAT_TRANSCRIPT:
                            menuItems.add(ChatEngine.MENU_ITEM_CHAT_TRANSCRIPT);
                            break;
                    }
                }

                // Messages and the typing indicator are sent on every update, whatever the session
                // status.
                updateObserver.update(new Update.State.ApplyMessagingItems(messagingItems));
                updateObserver.update(chatLogMapper.getTypingUpdate(chatState));

                // Ending and ended sessions get an empty menu, a disabled input and deactivation.
                // STARTED gets the configured menu and an enabled input. Any other status leaves
                // menu and input as they were.
                if (chatSessionStatus == ChatSessionStatus.ENDING || chatSessionStatus == ChatSessionStatus.ENDED) {
                    updateObserver.update(new Update.ApplyMenuItems());
                    updateObserver.update(Update.State.UpdateInputFieldState.updateInputFieldEnabled(false));
                    chatConnectionSupervisor.deactivate();
                } else if (chatSessionStatus == ChatSessionStatus.STARTED) {
                    updateObserver.update(new Update.ApplyMenuItems(menuItems));
                    updateObserver.update(Update.State.UpdateInputFieldState.updateInputFieldEnabled(true));
                }
            }
        };
    }

    /**
     * Each settings update rebuilds the attachment limits and re-sends them together with the
     * input state. Input stays enabled when no chat state is available yet and is disabled only
     * while the current session is ENDING or ENDED, the same rule the chat-state observer applies.
     */
    Observer<ChatSettings> chatSettingsObserver(final ChatContext chatContext) {
        return new Observer<ChatSettings>() {
            @Override
            public void update(ChatSettings chatSettings) {
                AttachmentSettings attachmentSettings = new AttachmentSettings(chatSettings.getMaxFileSize(), chatSettings.isFileSendingEnabled());

                ChatState chatState = chatProvider.getChatState();
                boolean inputFieldEnabled = true;
                if (chatState != null && (
                        chatState.getChatSessionStatus() == ChatSessionStatus.ENDING ||
                                chatState.getChatSessionStatus() == ChatSessionStatus.ENDED
                )) {
                    inputFieldEnabled = false;
                }

                // Only the enabled flag and attachment settings are filled in; the first and last
                // arguments are passed as null.
                chatContext.updateObserver.update(new Update.State.UpdateInputFieldState(null, inputFieldEnabled, attachmentSettings, null));
            }
        };
    }

    /**
     * Returns true as soon as one log is a MESSAGE or ATTACHMENT_MESSAGE from any participant
     * other than TRIGGER, and an empty list gives false. Example: a trigger greeting plus a
     * visitor message yields true, while the trigger greeting alone yields false.
     */
    private static boolean hasNonTriggerMessage(List<ChatLog> chatLogs) {
        for (ChatLog log : chatLogs) {
            ChatLog.Type type = log.getType();
            if (log.getChatParticipant() != ChatParticipant.TRIGGER && (type == ChatLog.Type.MESSAGE ||
                    type == ChatLog.Type.ATTACHMENT_MESSAGE)) {
                return true;
            }
        }
        return false;
    }

    Observer<ConnectionStatus> connectionStatusObserver(final ChatContext chatContext) {
        return new Observer<ConnectionStatus>() {
            @Override
            public void update(ConnectionStatus connectionStatus) {
                // Looks the status up in the shared table, so repeated statuses send the very same
                // update instance.
                chatContext.updateObserver.update(connectionStateMappings.get(connectionStatus));
            }
        };
    }
}
